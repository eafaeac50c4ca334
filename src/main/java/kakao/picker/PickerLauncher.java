/*
 * Prepares friend picker requests and checks picker parameters before a picker is used.
 * loadFriends fills in default service-type and friend filters when the tab parameters leave them
 * null. It sends the request through the provider's picker client and hands the reply to a
 * FriendsLoadCallback built from the caller's context, options, receiver and callback.
 * validateParams inspects friend, chat or tab parameters and returns the first rule they break as
 * a BadParameter ClientError, or null when all pass.
 */
package kakao.picker;

import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.friend.internal.InternalChatParams;
import com.kakao.sdk.friend.internal.InternalFriendsParams;
import com.kakao.sdk.friend.internal.InternalTabParams;
import com.kakao.sdk.friend.model.DefaultValues;
import com.kakao.sdk.friend.model.DisableSelectOption;
import com.kakao.sdk.friend.model.DisableSelectReason;
import com.kakao.sdk.friend.model.PickerChatFilter;
import com.kakao.sdk.friend.model.PickerChatSelectionType;
import com.kakao.sdk.friend.model.PickerFriendFilter;
import com.kakao.sdk.friend.model.PickerServiceTypeFilter;

import java.util.Collection;
import java.util.List;

import kakao.picker.callback.PickerClient;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class PickerLauncher {
    /**
     * Single shared instance; both methods are static and read no state from it.
     */
    public static final PickerLauncher INSTANCE = new PickerLauncher();

    /**
     * 필터가 없으면 기본값을 사용하여 친구 목록을 요청한다.
     */
    public static final void loadFriends(PickerLauncher launcher, Context context, boolean firstOption,
            boolean secondOption, InternalTabParams params, ResultReceiver receiver, Function3 callback) {
        PickerClient client = PickerClientProvider.INSTANCE.getClient();
        // Filters come only from the friends part of the tab parameters. A null service type or
        // friend filter is replaced by its DefaultValues counterpart, while country code filters
        // are passed on unchanged.
        PickerServiceTypeFilter serviceTypeFilter = params.getFriendsParams().getServiceTypeFilter();
        PickerServiceTypeFilter filter = serviceTypeFilter == null
                ? DefaultValues.INSTANCE.getDEFAULT_PICKER_SERVICE_TYPE_FILTER() : serviceTypeFilter;
        PickerFriendFilter friendFilter = params.getFriendsParams().getFriendFilter();
        client.requestFriends(filter,
                friendFilter == null ? DefaultValues.INSTANCE.getDEFAULT_PICKER_FRIEND_FILTER() : friendFilter,
                params.getFriendsParams().getCountryCodeFilters(),
                new FriendsLoadCallback(callback, params, context, firstOption, secondOption, receiver));
    }

    @JvmStatic
    public static final ClientError validateParams(Parcelable params) {
        ClientError error = null;
        // The chat-filter rules apply only when chat members are picked, either in chat params or
        // in the chat part of tab params.
        if ((params instanceof InternalChatParams && ((InternalChatParams) params).getSelectionType() == PickerChatSelectionType.CHAT_MEMBER) || (params instanceof InternalTabParams && ((InternalTabParams) params).getChatParams().getSelectionType() == PickerChatSelectionType.CHAT_MEMBER)) {
            List<PickerChatFilter> filter = params instanceof InternalChatParams ? ((InternalChatParams) params).getChatFilters() : ((InternalTabParams) params).getChatParams().getChatFilters();
            // A null filter list counts as empty and passes both checks below.
            if (filter == null) {
                filter = CollectionsKt.emptyList();
            }
            if (filter.contains(PickerChatFilter.OPEN)) {
                return new ClientError(ClientErrorCause.BadParameter, "Chat member picker can't contain open chat member");
            }
            // DIRECT or MULTI needs REGULAR in the same list, so [DIRECT] fails while [DIRECT,
            // REGULAR] passes.
            if ((filter.contains(PickerChatFilter.DIRECT) || filter.contains(PickerChatFilter.MULTI)) && !filter.contains(PickerChatFilter.REGULAR)) {
                return new ClientError(ClientErrorCause.BadParameter, "'DIRECT' or 'MULTI' have to use with 'REGULAR'. because, chat member picker can't contain open chat member");
            }
        }
        Iterable<DisableSelectOption> options;
        if (params instanceof InternalFriendsParams) {
            options = ((InternalFriendsParams) params).getDisableSelectOptions();
        } else if (params instanceof InternalChatParams) {
            options = ((InternalChatParams) params).getDisableSelectOptions();
        } else {
            options = ((InternalTabParams) params).getDisableSelectOptions();
        }
        boolean valid = true;
        if (options != null) {
            // Only CUSTOM options are checked, and a null option list passes. The loop stops at
            // the first option that lacks a message or uuids.
            for (DisableSelectOption option : options) {
                if (option.getReason() == DisableSelectReason.CUSTOM) {
                    CharSequence rawMessage = option.getMessage();
                    String message;
                    if (rawMessage == null) {
                        message = null;
                    } else {
                        // The message is trimmed first, so a whitespace-only message counts as
                        // empty.
                        message = StringsKt.trim(rawMessage).toString();
                    }
                    if (message == null || message.length() == 0) {
                        valid = false;
                        break;
                    }
                    Collection<?> uuids = option.getUuids();
                    if (uuids == null || uuids.isEmpty()) {
                        valid = false;
                        break;
                    }
                }
            }
        }
        if (!valid) {
            return new ClientError(ClientErrorCause.BadParameter, "'uuids' and 'message' must be set for 'CUSTOM' option.");
        }
        Integer minPickableCount;
        if (params instanceof InternalFriendsParams) {
            minPickableCount = ((InternalFriendsParams) params).getMinPickableCount();
        } else if (params instanceof InternalChatParams) {
            minPickableCount = ((InternalChatParams) params).getMinPickableCount();
        } else {
            minPickableCount = ((InternalTabParams) params).getMinPickableCount();
        }
        // An unset minimum defaults to 1 and an unset maximum to 30.
        int min = minPickableCount != null ? minPickableCount.intValue() : 1;
        Integer maxPickableCount;
        if (params instanceof InternalFriendsParams) {
            maxPickableCount = ((InternalFriendsParams) params).getMaxPickableCount();
        } else if (params instanceof InternalChatParams) {
            maxPickableCount = ((InternalChatParams) params).getMaxPickableCount();
        } else {
            maxPickableCount = ((InternalTabParams) params).getMaxPickableCount();
        }
        int max = maxPickableCount != null ? maxPickableCount.intValue() : 30;
        // Only the first failing bound is reported, and the minimum is checked first. Min 0 with
        // max 150 gives only the minimum error. Min 40 with no max fails the last check against
        // the default 30, and min 5 with max 100 passes.
        if (min < 1) {
            error = new ClientError(ClientErrorCause.BadParameter, "Parameter minPickableCount must be greater than 1.");
        } else if (max > 100) {
            error = new ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount must be 100 or less.");
        } else if (min > max) {
            error = new ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount must be greater than or equal to parameter minPickableCount");
        }
        return error;
    }
}
