/*
 * Passes a chat list API reply and its error, unchanged, to the stored two-argument callback.
 */
package kakao.picker.callback;

import com.kakao.sdk.friend.network.model.PickerChats;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 처리 완료 후 결과에 따라 콜백을 호출한다.
 */
public final class ChatsCallback extends ApiCallback<PickerChats> {

    public final Function2<PickerChats, Throwable, Unit> callback;

    public ChatsCallback(Function2<? super PickerChats, ? super Throwable, Unit> callback) {
        // The unchecked cast holds because the given function accepts PickerChats or any
        // supertype, and invoke passes only PickerChats and Throwable values.
        this.callback = (Function2<PickerChats, Throwable, Unit>) callback;
    }

    @Override
    public void onComplete(PickerChats pickerChats, Throwable throwable) {
        callback.invoke(pickerChats, throwable);
    }
}
