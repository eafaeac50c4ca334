/*
 * Forwards a friends API reply and any error straight to the stored callback, without inspecting
 * either.
 */
package kakao.picker.callback;

import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerUsers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 처리 완료 후 결과에 따라 콜백을 호출한다.
 */
public final class FriendsCallback extends ApiCallback<PickerUsers<PickerFriend>> {

    public final Function2<PickerUsers<PickerFriend>, Throwable, Unit> callback;

    public FriendsCallback(Function2<? super PickerUsers<PickerFriend>, ? super Throwable, Unit> callback) {
        // The unchecked cast goes through the raw Function2 type. It holds because the supplied
        // function accepts PickerUsers<PickerFriend> or any supertype, which is all invoke passes.
        this.callback = (Function2<PickerUsers<PickerFriend>, Throwable, Unit>) (Function2) callback;
    }

    @Override
    public void onComplete(PickerUsers<PickerFriend> users, Throwable throwable) {
        callback.invoke(users, throwable);
    }
}
