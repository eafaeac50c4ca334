/*
 * Adapts a chat-member API reply for the picker. On completion it updates the shared request's
 * hasMore flag, then passes the members part and any error to the stored callback.
 */
package kakao.picker.callback;

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo;
import com.kakao.sdk.friend.network.model.PickerChatMembers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 처리 완료 후 결과에 따라 콜백을 호출한다.
 */
public final class ChatMembersCallback extends ApiCallback<PickerChatMemberInfo> {

    public final PickerRequest request;
    public final Function2<PickerChatMembers, Throwable, Unit> callback;

    public ChatMembersCallback(PickerRequest request, Function2<? super PickerChatMembers, ? super Throwable, Unit> callback) {
        this.request = request;
        this.callback = (Function2<PickerChatMembers, Throwable, Unit>) callback;
    }

    @Override
    public void onComplete(PickerChatMemberInfo pickerChatMemberInfo, Throwable throwable) {
        // hasMore is set before the callback runs, so the callback reads this reply's value. A
        // null reply sets it to false and passes null members.
        this.request.hasMore = pickerChatMemberInfo == null ? false : pickerChatMemberInfo.b();
        callback.invoke(pickerChatMemberInfo == null ? null : pickerChatMemberInfo.a(), throwable);
    }
}
