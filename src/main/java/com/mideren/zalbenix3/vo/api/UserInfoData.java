/*
 * Holds one user record of 15 ints and 14 strings, all set by a single 29-argument constructor and
 * exposed only through getters. No method in the class changes a value after construction. The
 * class implements Serializable so instances can go through Java serialization, and a static
 * helper reverses a per-character XOR on a string.
 */
package com.mideren.zalbenix3.vo.api;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back. Keeping it fixed lets
     * streams written before a compatible field change still load, while changing it makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5258549858020534349L;
    /**
     * Arguments are purely positional, and same-typed parameters sit side by side: eight ints from
     * accountLevel through ageGroup, and four strings from birthDate through email. A swapped pair
     * compiles and is stored under the wrong getter. Strings are kept as given, null included.
     */
    public UserInfoData(int accountLevel, int grade, int pointBalance, int pointUsed,
                        int pointExpired, int pointCount, int limitAmount, int ageGroup,
                        String name, String address, int regionCode, int statusFlag,
                        String birthDate, String registerDate, String phoneNumber, String email,
                        int cardCount, int cashbackCount, String nickname, String profileImage,
                        String token, int expiryDays, String lastLogin, int tierCode,
                        int fundCode, String bankCode, String depositAccount, String withdrawAccount,
                        String referralCode) {
        mAccountLevel = accountLevel;
        mGrade = grade;
        mPointBalance = pointBalance;
        mPointUsed = pointUsed;
        mPointExpired = pointExpired;
        mPointCount = pointCount;
        mLimitAmount = limitAmount;
        mAgeGroup = ageGroup;
        mName = name;
        mAddress = address;
        mRegionCode = regionCode;
        mStatusFlag = statusFlag;
        mBirthDate = birthDate;
        mRegisterDate = registerDate;
        mPhoneNumber = phoneNumber;
        mEmail = email;
        mCardCount = cardCount;
        mCashbackCount = cashbackCount;
        mNickname = nickname;
        mProfileImage = profileImage;
        mToken = token;
        mExpiryDays = expiryDays;
        mLastLogin = lastLogin;
        mTierCode = tierCode;
        mFundCode = fundCode;
        mBankCode = bankCode;
        mDepositAccount = depositAccount;
        mWithdrawAccount = withdrawAccount;
        mReferralCode = referralCode;
    }

    /**
     * These fields list all ints first and then the strings, unlike the constructor. Default
     * serialization matches fields by name, so reordering them is harmless, but renaming or
     * retyping one breaks reading older streams.
     */
    private int mAccountLevel;
    private int mGrade;
    private int mPointBalance;
    private int mPointUsed;
    private int mPointExpired;
    private int mPointCount;
    private int mLimitAmount;
    private int mAgeGroup;
    private int mRegionCode;
    private int mStatusFlag;
    private int mCardCount;
    private int mCashbackCount;
    private int mExpiryDays;
    private int mTierCode;
    private int mFundCode;
    private String mName;
    private String mAddress;
    private String mBirthDate;
    private String mRegisterDate;
    private String mPhoneNumber;
    private String mEmail;
    private String mNickname;
    private String mProfileImage;
    private String mToken;
    private String mLastLogin;
    private String mBankCode;
    private String mDepositAccount;
    private String mWithdrawAccount;
    private String mReferralCode;


    public int getAgeGroup() {
        return mAgeGroup;
    }

    public int getRegionCode() {
        return mRegionCode;
    }

    public String getLastLogin() {
        return mLastLogin;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getPointUsed() {
        return mPointUsed;
    }

    public int getPointBalance() {
        return mPointBalance;
    }

    public int getPointExpired() {
        return mPointExpired;
    }

    public int getTierCode() {
        return mTierCode;
    }

    public String getName() {
        return mName;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public String getBankCode() {
        return mBankCode;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getCashbackCount() {
        return mCashbackCount;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public int getExpiryDays() {
        return mExpiryDays;
    }

    public int getStatusFlag() {
        return mStatusFlag;
    }

    public int getGrade() {
        return mGrade;
    }

    public String getDepositAccount() {
        return mDepositAccount;
    }

    public String getRegisterDate() {
        return mRegisterDate;
    }

    public int getFundCode() {
        return mFundCode;
    }

    public int getCardCount() {
        return mCardCount;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public String getWithdrawAccount() {
        return mWithdrawAccount;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public String getToken() {
        return mToken;
    }

    public int getAccountLevel() {
        return mAccountLevel;
    }

    public int getPointCount() {
        return mPointCount;
    }

    public int getLimitAmount() {
        return mLimitAmount;
    }

    /**
     * Null input throws NullPointerException and empty input returns an empty string. Applying the
     * method twice returns the input. For length 4, the keys from index 3 down run first, second,
     * first, second, so index 0 gets the second key; for length 5 it gets the first.
     */
    public static String decodeXorString(String input) {
        int length = input.length();
        char[] output = new char[length];

        // 끝 글자부터 번갈아 0x4D, 0x31로 XOR
        int index = length - 1;

        while (index >= 0) {
            // 뒤쪽 글자 XOR 0x4D
            output[index] = (char) (input.charAt(index) ^ 0x4D);

            index--;

            // Ends the loop after index 0 on odd lengths, before index -1 would be read.
            if (index < 0) {
                break;
            }

            // 바로 앞 글자 XOR 0x31
            output[index] = (char) (input.charAt(index) ^ 0x31);

            index--;
        }

        return new String(output);
    }
}
