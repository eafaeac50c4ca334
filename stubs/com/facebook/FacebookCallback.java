// Stand-in for the Facebook SDK share API (the event page shares through it); no Facebook app here, so nothing can be shown.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
