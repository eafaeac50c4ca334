// Stand-in for the Facebook SDK share API (the event page shares through it); no Facebook app here, so nothing can be shown.
package com.facebook.share.model;

public abstract class ShareContent {
}
