/*
 * Shows a golf playoff as a fixed list of row labels and players next to a horizontally scrolling
 * grid with one column per hole. bind sets the playoff type label, then fills both lists from the
 * same EventPlayoffEntity. Both sort players with EntryComparator, so row n of the fixed list
 * lines up with cell n of every hole column. The grid shows at least 18 hole columns and pads
 * missing holes with empty Hole cells. A HorizontalScrollBarIndicatorView follows the grid's
 * scroll position, and after binding the grid scrolls toward the highest playoff hole number.
 */
package com.renrovo.europeantour.ui.view.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.golf.model.EventPlayoffEntity
import app.golf.model.Hole
import app.golf.model.PlayoffPlayer
import com.app.europeantour.europeantour.R
import com.renrovo.europeantour.ui.adapters.PlayoffFixedAdapter
import com.renrovo.europeantour.ui.adapters.PlayoffFixedAdapter.PlayoffFixedItem
import com.renrovo.europeantour.ui.adapters.PlayoffScrollableAdapter
import com.renrovo.europeantour.ui.adapters.PlayoffScrollableAdapter.PlayoffScrollableItem
import com.renrovo.europeantour.ui.utils.toAggregateType

class PlayoffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val layoutId = R.layout.view_playoff

    init {
        // Inflating with this view as parent attaches the layout's children here, so every later
        // findViewById in this class depends on this step.
        View.inflate(context, this@PlayoffView.layoutId, this@PlayoffView)
    }

    fun bind(model: EventPlayoffEntity, @ColorRes headerTextColorId: Int) {
        findViewById<AppCompatTextView>(R.id.playoff_type_tv).text =
            model.playoffType.toAggregateType().label

        setupFixedTable(model, headerTextColorId)
        setupScoreGrid(model, headerTextColorId)
    }

    private fun setupFixedTable(playoff: EventPlayoffEntity, @ColorRes headerTextColorId: Int) {
        findViewById<RecyclerView>(R.id.fixed_table_rv).apply {
            layoutManager =
                object : LinearLayoutManager(this@PlayoffView.context) {
                    // The fixed list does not scroll vertically on its own.
                    override fun canScrollVertically(): Boolean = false
                }
            setHasFixedSize(true)
            adapter = PlayoffFixedAdapter().apply {
                items = (
                    buildHeaderRows(
                        playoff,
                        headerTextColorId
                    )
                )
            }
        }
    }

    private fun setupScoreGrid(playoff: EventPlayoffEntity, @ColorRes headerTextColorId: Int) {
        // Cells per hole column: three header rows plus one per player. With a HORIZONTAL
        // GridLayoutManager the span count is the number of rows, so items fill each column top to
        // bottom. For example, 4 players give 7 cells per column.
        val columnsNumber: Int = playoff.players.count().plus(3)
        // With no holes, lastHole is 0.
        val lastHole: Int =
            playoff.holes.maxByOrNull { hole -> hole.playoffHoleNo }?.playoffHoleNo ?: 0
        // numHoles is the larger of lastHole and 18, so lastHole 3 gives 18 columns and lastHole
        // 20 gives 20.
        val numHoles: Int = 18.let { initTablesHoles ->
            if (lastHole > initTablesHoles) lastHole else initTablesHoles
        }

        findViewById<RecyclerView>(R.id.score_grid_rv).apply {
            layoutManager = GridLayoutManager(this@PlayoffView.context, columnsNumber, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = PlayoffScrollableAdapter().apply {
                // The built list holds numHoles × columnsNumber items, one full column per hole.
                setPagedItems(
                    buildTableRows(
                        playoff,
                        numHoles
                    ), numHoles, columnsNumber
                )
            }
        }
        findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).apply {
            setVisibility(View.VISIBLE)
            // The indicator is tinted with the same color resource used for the player rows' text.
            setIndicatorColor(headerTextColorId)
        }

        findViewById<RecyclerView>(R.id.score_grid_rv).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollOffset = recyclerView.computeHorizontalScrollOffset().toFloat()
                    val scrollExtent = recyclerView.computeHorizontalScrollExtent().toFloat()
                    // scrollRange is the largest possible offset: total range minus the visible
                    // extent.
                    val scrollRange = recyclerView.computeHorizontalScrollRange().toFloat() - scrollExtent

                    // When the content fits in view there is nothing to scroll, so the indicator
                    // is hidden and the division below is skipped.
                    if (scrollRange == 0f) {
                        findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).setVisibility(
                            View.GONE
                        )
                        return
                    }

                    findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).setVisibility(
                        View.VISIBLE
                    )
                    // For example, range 1000, extent 400 and offset 300 give 300 / 600 = 0.5, the
                    // midpoint.
                    val percentage = scrollOffset.div(scrollRange)

                    Log.i("PlayoffView", "percentage = $percentage")
                    findViewById<HorizontalScrollBarIndicatorView>(R.id.scroll_indicator).setIndicatorPosition(
                        percentage
                    )
                }
            }
        )

        // Handler() posts to the calling thread's Looper, and the scroll runs 500 ms after the
        // adapter and layout manager are set.
        Handler().postDelayed({ scrollToHole(lastHole, columnsNumber) }, 500)
    }

    private fun scrollToHole(hole: Int, columns: Int) {
        // Target is the second cell of the hole's column. For example, with 2 players (5 cells per
        // column) and hole 3: (3 − 1) × 5 + 1 = 11, the HOLE cell of the third column.
        findViewById<RecyclerView>(R.id.score_grid_rv)
            .smoothScrollToPosition((hole - 1).times(columns).plus(1))
    }

    private fun buildTableRows(
        playoff: EventPlayoffEntity,
        holesNum: Int
    ): MutableList<PlayoffScrollableItem> =
        ArrayList<PlayoffScrollableItem>().apply {
            // Each hole adds exactly three header cells then one cell per player. The header order
            // PLAYOFF_HOLE, HOLE, PAR must match the label order in buildHeaderRows.
            for (i in 1..holesNum) {
                // hole header cells
                val hole = playoff.holes.firstOrNull { h -> h.playoffHoleNo == i }
                if (hole != null) {
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.PLAYOFF_HOLE,
                            hole
                        )
                    )
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.HOLE,
                            hole
                        )
                    )
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.PAR,
                            hole
                        )
                    )
                } else {
                    // Empty Hole placeholders keep every column the same height, so later holes
                    // stay aligned with the fixed rows.
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.PLAYOFF_HOLE,
                            Hole()
                        )
                    )
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.HOLE,
                            Hole()
                        )
                    )
                    add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.PAR,
                            Hole()
                        )
                    )
                }
                // one cell per player
                playoff.players.sortedWith(EntryComparator()).forEach { player ->
                    val playerHole =
                        player.holes.firstOrNull { h -> h.playoffHoleNo == i }
                    // A player with no score for this hole gets an empty Hole, keeping the cell
                    // count per column fixed.
                    if (playerHole != null)
                        add(
                            PlayoffScrollableItem(
                                PlayoffScrollableItem.ItemType.PLAYER,
                                playerHole
                            )
                        )
                    else add(
                        PlayoffScrollableItem(
                            PlayoffScrollableItem.ItemType.PLAYER,
                            Hole()
                        )
                    )
                }
            }
        }

    /**
     * Builds the fixed rows: the playoff hole, hole and par labels, then one row per player.
     * Player rows use the header text color on a white background.
     */
    private fun buildHeaderRows(
        playoff: EventPlayoffEntity,
        @ColorRes headerTextColorId: Int
    ): MutableList<PlayoffFixedItem> =
        ArrayList<PlayoffFixedItem>().apply {
            // add mandatory rows
            add(
                PlayoffFixedItem(
                    context.getString(R.string.playoff_hole)
                )
            )
            add(
                PlayoffFixedItem(
                    context.getString(R.string.hole)
                )
            )
            add(
                PlayoffFixedItem(
                    context.getString(R.string.par)
                )
            )
            // players rows
            playoff.players.sortedWith(EntryComparator()).forEach { player ->
                add(
                    PlayoffFixedItem(
                        textRes = headerTextColorId,
                        bkgRes = R.color.white,
                        player = player
                    )
                )
            }
        }

    /**
     * Orders players by ascending sortOrder. Both builders use it, which keeps the player rows of
     * the two lists in the same order.
     */
    class EntryComparator : Comparator<PlayoffPlayer> {
        override fun compare(left: PlayoffPlayer, right: PlayoffPlayer): Int =
            compareValues(left.sortOrder, right.sortOrder)
    }
}
