/*
 * Describes a service application by name, date and status, plus a list of MobFrchCdInf entries,
 * each holding code, name and region text. The list field is package-private and has no default,
 * so getFrchCdList returns null until setFrchCdList is called, and it returns the same list object
 * that was passed in. The static decodeXorString helper uses keys 98 and 94 and shares no state
 * with the model.
 */
package com.mideren.zalbenix3.model;

import java.util.List;

public class StampSeviceApplyModel {
    private String serviceName;
    private String applyDate;
    private String serviceStatus;
    /**
     * Package-private, so classes in the same package can assign it without the setter.
     */
    List<MobFrchCdInf> frchCdList;

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * May return null; callers must check before iterating.
     */
    public List<MobFrchCdInf> getFrchCdList() {
        return frchCdList;
    }

    public void setFrchCdList(List<MobFrchCdInf> frchCdList) {
        this.frchCdList = frchCdList;
    }

    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeXorString(String input) {
        int inputLength = input.length();
        char[] resultChars = new char[inputLength];
        // Indexes L-1, L-3 and so on use key 98 and the rest use key 94; an empty input skips the
        // loop.
        int index = inputLength - 1;
        while (index >= 0) {
            char currentChar = input.charAt(index);
            int nextIndex = index - 1;
            char xoredChar = (char) (currentChar ^ 98);
            resultChars[index] = xoredChar;
            if (nextIndex < 0) break;
            char nextChar = input.charAt(nextIndex);
            index = nextIndex - 1;
            char xoredNextChar = (char) (nextChar ^ 94);
            resultChars[nextIndex] = xoredNextChar;
        }
        return new String(resultChars);
    }

    public static class MobFrchCdInf {
        /**
         * Package-private fields, null until set, so same-package code can read them directly as
         * well as through the getters.
         */
        String frchCode;
        String frchName;
        String frchRegion;
        public void setFrchName(String frchName) {
            this.frchName = frchName;
        }

        public void setFrchCode(String frchCode) {
            this.frchCode = frchCode;
        }

        public void setFrchRegion(String frchRegion) {
            this.frchRegion = frchRegion;
        }

        public String getFrchCode() {
            return frchCode;
        }

        public String getFrchRegion() {
            return frchRegion;
        }

        public String getFrchName() {
            return frchName;
        }
    }
}
