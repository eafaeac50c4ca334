// Stand-in for the lock-screen SDK's host facade (com.zenvitec.buzzscreen.extension.BuzzScreenHost), which is not in
// the tree: it keeps the user profile and the activation state in memory, with only the members the app calls.
package com.zenvitec.buzzscreen.extension;

public class BuzzScreenHost {

    private static final UserProfile userProfile = new UserProfile();
    private static boolean activated;

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    /** Activation needs a user id; a second request while active reports onAlreadyActivated. */
    public static synchronized void requestActivation(OnRequestActivateResponseListener listener) {
        if (userProfile.userId == null || userProfile.userId.isEmpty()) {
            listener.onError(RequestActivationError.USER_ID_NOT_SET);
        } else if (activated) {
            listener.onAlreadyActivated();
        } else {
            activated = true;
            listener.onActivated();
        }
    }

    public static synchronized void requestDeactivation() {
        activated = false;
    }

    public interface OnRequestActivateResponseListener {
        void onActivated();

        void onAlreadyActivated();

        void onError(RequestActivationError error);
    }

    public enum RequestActivationError {
        USER_ID_NOT_SET
    }

    public static class UserProfile {
        private String userId;
        private int birthYear;
        private String gender;

        public UserProfile setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserProfile setBirthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public UserProfile setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public void sync() {
        }
    }
}
