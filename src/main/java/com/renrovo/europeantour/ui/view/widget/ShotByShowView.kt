/*
 * Hosts a shot-tracking web page built from an HTML template and keeps it in step with native
 * controls in both directions. loadEventPage fills the template and loads it; the page's script
 * reports context changes through the "androidLayer" bridge to onButtonClicked, which forwards
 * round, team and hole numbers to the Listener. updateWidget pushes a context from native code
 * into the page and also tells the Listener. The bridge exists only between attach and detach, and
 * detaching also drops the Listener.
 */
package com.renrovo.europeantour.ui.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
class ShotByShowView(context: Context, attribute: AttributeSet?) : WebView(context, attribute) {

    /**
     * Receives context changes from either direction and load errors from the WebViewClient.
     */
    interface Listener {
        fun onContextUpdated(roundNo: Int, teamNo: Int, holeNo: Int)
        fun onError()
    }

    var listener: Listener? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload reports errors for any resource the page requests, so onError can
                // fire for a failed script or frame, not only the page itself.
                listener?.onError()
            }

        }
        webChromeClient = ConsoleChromeClient()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Stops parent views such as scrolling containers from taking over gestures that begin
        // inside the web content.
        requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }

    //LIFECYCLE

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The name must match window.androidLayer in the template; the object is visible only to
        // pages loaded after it is added, so loadEventPage should run after the view is attached.
        addJavascriptInterface(this, "androidLayer")
    }

    override fun onDetachedFromWindow() {
        removeJavascriptInterface("androidLayer")
        // Clearing the listener on detach means no callback reaches a listener that outlives the
        // view.
        listener = null
        super.onDetachedFromWindow()
    }

    //JAVASCRIPT
    @JavascriptInterface
    fun onButtonClicked(data: String?) {
        // Called from page script, not on the UI thread. Values are read as strings and parsed, so
        // {"roundNo":"2","teamNo":"15","holeNo":"7"} gives onContextUpdated(2, 15, 7); a missing
        // key sends nothing, while malformed JSON or a non-numeric value throws from this method.
        data?.let { payload ->
            val jsonData = JSONObject(payload)
            val roundNo = if (jsonData.has("roundNo")) {
                jsonData.getString("roundNo").toInt()
            } else null
            val teamNo = if (jsonData.has("teamNo")) {
                jsonData.getString("teamNo").toInt()
            } else null
            val holeNo = if (jsonData.has("holeNo")) {
                jsonData.getString("holeNo").toInt()
            } else null
            if (roundNo != null && teamNo != null && holeNo != null) {
                listener?.onContextUpdated(roundNo, teamNo, holeNo)
            }
        }
    }

    //METHODS
    fun loadEventPage(eventId: Int, teamNo: Int) {

        val env = ""
        // A non-blank env becomes an env entry in the page's config object; a blank one removes
        // the {env} placeholder.
        val envConfig = if (env.isNotBlank()) "env: \"$env\"," else ""
        val specialHtml = htmlTemplate
            .replace("{eventId}", eventId.toString())
            .replace("{teamNo}", teamNo.toString())
            .replace("{env}", envConfig)
        // For eventId 2021 and teamNo 5 the page gets eventId "2021" and teamNo "5"; the UTF-8
        // bytes match the declared charset, and loadData decodes them as base64.
        val encodedHtml = specialHtml.toByteArray().let {
            Base64.encodeToString(it, Base64.NO_PADDING)
        }
        loadData(encodedHtml, "text/html; charset=utf-8", "base64")
    }

    fun updateWidget(teamNo: Int, roundNo: Int, holeNo: Int) {
        // Argument order here is team, round, hole, matching the page function, while the Listener
        // takes round, team, hole: updateWidget(15, 2, 7) runs updateWidget('15', '2', '7') and
        // calls onContextUpdated(2, 15, 7).
        evaluateJavascript(
            "updateWidget('$teamNo', '$roundNo', '$holeNo');",
            null,
        )
        listener?.onContextUpdated(roundNo, teamNo, holeNo)
    }

    companion object {
        /**
         * The {eventId}, {teamNo} and {env} placeholders are filled by loadEventPage.
         */
        private val htmlTemplate = """
<!DOCTYPE html>
<html>
<style>
  body {
    margin: 0;
  }

  body iframe {
    border-width: 0px;
    border-style: none;
  }
</style>

<body>
  <div id="img-arena-event-centre" style="height:200px;width:100%;"></div>

  <script src="https://unpkg.com/@img-arena/front-row-seat@0.x/dist/index.umd.js"></script>

  <script>
    const { MessageTopics } = frontRowSeat.eventCentreUtils;
    const eventCentreInstance = frontRowSeat.eventCentre({
      operator: "europeantour",
      sport: "golf",
      eventId: "{eventId}",
      {env}
      targetModule: "media-shot-tracker",
      language: "en",
      initialContext: {
          view: "player-detail-hole",
          teamNo: "{teamNo}"
      },
      targetElementSelector: "#img-arena-event-centre",
      version: "latest",
    });

    eventCentreInstance.on(MessageTopics.CONTEXT_UPDATE, function (msg) {
      // send message to native controls
      console.debug('context update called');
      var json = JSON.stringify(msg);
      console.debug('context update, msg: ' + json);
      window.androidLayer.onButtonClicked(json);
    });
    
    function updateWidget(teamNo, roundNo, holeNo) {
       // send context update to the event-centre 
       console.debug('update widget with teamNo: ' + teamNo + ' roundNo: ' + roundNo + ' holeNo: ' + holeNo);
       const data = {     
        view: "player-detail-hole",
        teamNo: teamNo,
        roundNo: roundNo,
        holeNo: holeNo
      }
       const { MessageTopics } = frontRowSeat.eventCentreUtils;
       eventCentreInstance.emit(MessageTopics.CONTEXT_UPDATE, data);
    }
  </script>
</body>
</html>
""".trimIndent()
    }

    /**
     * Hands every console message on to the default WebChromeClient handling.
     */
    class ConsoleChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val level = consoleMessage?.messageLevel() ?: ConsoleMessage.MessageLevel.ERROR
            return super.onConsoleMessage(consoleMessage)
        }
    }
}
