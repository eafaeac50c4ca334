/*
 * Carries stamp puzzle data in two groups. Four fields start as empty strings and are only written
 * through setters, with no getter for them in this class. Six more, for level, title, score,
 * owner, status and image, start null and have both a getter and a setter. All values are plain
 * text. The static decodeXorString helper uses keys 9 and 22 and no instance state.
 */
package com.mideren.zalbenix3.model;

public class StampPuzzleModel {
    /**
     * Initialized to "" so a caller that never sets it still holds a non-null value.
     */
    private String puzzleId = "";
    private String couponIssueNo = "";
    private String eventId = "";
    private String puzzleDescription = "";

    public void setPuzzleId(String puzzleId) {
        this.puzzleId = puzzleId;
    }

    public void setCouponIssueNo(String couponIssueNo) {
        this.couponIssueNo = couponIssueNo;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPuzzleDescription(String puzzleDescription) {
        this.puzzleDescription = puzzleDescription;
    }


    /**
     * Unlike the four fields above, these start as null.
     */
    private String puzzleLevel;
    private String puzzleTitle;
    private String puzzleScore;
    private String puzzleOwner;
    private String puzzleStatus;
    private String puzzleImage;
    public String getPuzzleLevel() {
        return puzzleLevel;
    }

    public void setPuzzleStatus(String puzzleStatus) {
        this.puzzleStatus = puzzleStatus;
    }

    public void setPuzzleScore(String puzzleScore) {
        this.puzzleScore = puzzleScore;
    }

    public void setPuzzleOwner(String puzzleOwner) {
        this.puzzleOwner = puzzleOwner;
    }

    public void setPuzzleLevel(String puzzleLevel) {
        this.puzzleLevel = puzzleLevel;
    }

    public void setPuzzleTitle(String puzzleTitle) {
        this.puzzleTitle = puzzleTitle;
    }

    public String getPuzzleScore() {
        return puzzleScore;
    }

    public String getPuzzleOwner() {
        return puzzleOwner;
    }

    public String getPuzzleStatus() {
        return puzzleStatus;
    }


    public void setPuzzleImage(String puzzleImage) {
        this.puzzleImage = puzzleImage;
    }

    public String getPuzzleImage() {
        return puzzleImage;
    }

    public String getPuzzleTitle() {
        return puzzleTitle;
    }
    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // For length 2, index 1 uses key 9 and index 0 uses key 22; for length 1, index 0 uses key
        // 9 and the loop then stops at the nextIndex check.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 9);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 22);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }
}
