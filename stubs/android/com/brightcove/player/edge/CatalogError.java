// Stand-in for Brightcove Player SDK's CatalogError (com.brightcove.player:android-sdk), which can't be had
// here: an error of the Playback API (error_code, error_subcode, message).
package com.brightcove.player.edge;

public class CatalogError {
  private final String catalogErrorCode;
  private final String catalogErrorSubcode;
  private final String message;

  public CatalogError(String catalogErrorCode, String catalogErrorSubcode, String message) {
    this.catalogErrorCode = catalogErrorCode;
    this.catalogErrorSubcode = catalogErrorSubcode;
    this.message = message;
  }

  public String getCatalogErrorCode() {
    return catalogErrorCode;
  }

  public String getCatalogErrorSubcode() {
    return catalogErrorSubcode;
  }

  public String getMessage() {
    return message;
  }
}
