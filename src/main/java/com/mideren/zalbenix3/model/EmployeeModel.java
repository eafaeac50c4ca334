/*
 * Holds one employee or card record as plain strings plus a retry counter, and offers static
 * lookups that map short codes to text. Two constructors fill different groups of fields and set
 * the rest to empty strings or zero. No method changes an instance after construction, so getters
 * return what the chosen constructor stored. Each static lookup switches on String.hashCode of a
 * first key, confirms the match with equals against a value decoded at call time, then may branch
 * again on more keys, returning a fallback when nothing matches. selectByCode is the only caller
 * of the private resolveFallback table here, and it decides whether the key or the value is looked
 * up.
 */
package com.mideren.zalbenix3.model;

import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.mideren.zalbenix30.CbException;

/**
 * There are no setters, so an instance's state is fixed by whichever constructor built it. The
 * static lookups need no instance, and the public static strings below sit outside any single
 * record.
 */
public class EmployeeModel {

    /**
     * Public and static, so one value is shared by every part of the program that uses this class,
     * and any caller may overwrite it. Like the nine fields after it, it starts as an empty string
     * rather than null, so readers can call string methods on it until someone assigns null. No
     * method in this class reads or writes any of these ten fields.
     */
    public static String statusText = "";
    public static String messageText = "";
    public static String menuLabel = "";
    public static String lastSyncDate = "";
    public static String lastSyncTime = "";
    public static String cardTypeCode = "";
    /**
     * Held as a String like the other shared values, so a caller needing a number must parse it
     * and handle text that does not parse.
     */
    public static String fareValue = "";
    public static String issuerCode = "";
    public static String balanceText = "";
    public static String limitText = "";

    /**
     * Instance fields from here to the end of the list are set only in the constructors. A field a
     * constructor does not cover is set to "" rather than left null, so it reads as null only when
     * a null argument was passed in.
     */
    private String employeeCode;
    private String cardNo;
    private String deptCode;
    private String branchCode;
    /**
     * Both constructors store their argument named issueDate here, not in the issueDate field, so
     * this is where that argument can be read back.
     */
    private String updateTime;
    private String jobTitle;
    /**
     * The first constructor sets this to "" and the second copies its colunm0 argument into it.
     */
    private String issueDate;
    /**
     * Set from arguments only by the second constructor, which also alone sets expireDate,
     * statusFlag and remarks; the first sets all four to "".
     */
    private String hireDate;
    private String expireDate;
    private String statusFlag;
    private String remarks;

    /**
     * Set from arguments only by the first constructor, which also alone sets zipCode,
     * phoneNumber, address, bankCode and retryCount; the second sets all five strings to "".
     */
    private String employeeName;
    private String zipCode;
    private String phoneNumber;
    private String address;
    /**
     * A primitive int, so it can never be null. The first constructor copies it as given, with no
     * check for negative values, and the second sets it to 0.
     */
    private int retryCount;
    private String bankCode;

    // Keys are decoded at runtime, so lookups compare the hash code first and then the value.
    public static String translateCode(String code) {
        // Taking code.hashCode() throws NullPointerException when code is null, so callers must
        // pass a non-null string. The hash selects at most one of the three cases. Because
        // different strings can share a hash, the equals check rejects any such string, and that
        // string then falls through to the final return like any unknown code.
        switch (code.hashCode()) {
            case 1422901381:
                // A match returns at once, so break is reached only when equals fails. That sends
                // control past the switch to the fallback.
                if (code.equals(CbException.decodeXorString(""))) {
                    return TTCardUpdateData.decodeText("");
                }
                break;
            // Each case compares against a separate decode call made on every invocation, so the
            // cost of matching includes that call even for a successful lookup.
            case 1422897537:
                if (code.equals(TTCardUpdateData.decodeText(""))) {
                    return CbException.decodeXorString("");
                }
                break;
            // This hash, like the other two outer hashes in this method, is reused as an outer
            // case label in resolveCode, selectValue, resolveFallback and selectByCode.
            case 1422898498:
                if (code.equals(CbException.decodeXorString(""))) {
                    return TTCardUpdateData.decodeText("");
                }
                break;
        }
        // The fallback here comes from a decode call. resolveCode, selectValue, resolveFallback
        // and selectByCode fall back to "" instead.
        return CbException.decodeXorString("");
    }

    /**
     * Gives the count passed to the first constructor, or 0 for a record built with the second.
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Works as a three-level lookup. bef picks one of three tables. Inside that table, lan either
     * equals a decoded selector, so that ver becomes the key, or lan itself is the key. The result
     * is assigned at most once, because only one case per switch can run and each ends in break.
     */
    public static String resolveCode(String bef, String lan, String ver) {
        // Returned unchanged when bef, lan or ver hits no case or when any equals check fails. For
        // example, a bef whose hash is none of the three outer labels returns "" without examining
        // lan or ver.
        String result = "";
        // bef must be non-null because its hash is taken before any check; lan and ver are
        // examined only once bef has matched a table.
        switch (bef.hashCode()) {
            case 1422898498:
                if (bef.equals(TTCardUpdateData.decodeText(""))) {
                    // equals is called on the decoded selector rather than on lan, so a null lan
                    // gives false here instead of throwing. It then reaches the else branch, where
                    // lan.hashCode() throws, so lan must be non-null whenever bef matches.
                    if (TTCardUpdateData.decodeText("").equals(lan)) {
                        // ver is read only on this branch, so it may be null when lan differs from
                        // the selector, but it must be non-null once this switch is reached.
                        switch (ver.hashCode()) {
                            case 45806671:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                // Every inner case ends in break after its if, so a ver that
                                // shares a hash with a label but fails equals leaves result as ""
                                // instead of falling into the next case.
                                break;
                            case 45806702:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806703:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806704:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806705:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806706:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806733:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806734:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806735:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806795:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806796:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806826:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806857:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                        }
                    } else {
                        // lan is the key here and ver is ignored. A call whose bef matches this
                        // table but whose lan hashes to none of these seven labels returns "".
                        switch (lan.hashCode()) {
                            case 45807601:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807632:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807663:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807694:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807725:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807756:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807818:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                        }
                    }
                }
                // Without this break, control would fall into the next outer case and test bef
                // against another table's decoded value, and it could overwrite result.
                break;
            // Same shape as the first table. Its ver switch also has the label 45806764, which the
            // ver switches of the other two tables lack.
            case 1422897537:
                if (bef.equals(CbException.decodeXorString(""))) {
                    // In this table the selector for lan comes from CbException.decodeXorString,
                    // while the first table's selector comes from TTCardUpdateData.decodeText.
                    if (CbException.decodeXorString("").equals(lan)) {
                        switch (ver.hashCode()) {
                            case 45806671:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806702:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806703:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806704:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806705:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806706:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806733:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806734:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806735:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806764:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806795:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806796:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806826:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806857:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                        }
                    } else {
                        // Has the same seven hash labels as the lan switches of the other two
                        // tables, but each table compares against its own decode calls, so a lan
                        // matches only under the bef that led here.
                        switch (lan.hashCode()) {
                            case 45807601:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807632:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807663:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807694:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807725:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807756:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807818:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                        }
                    }
                }
                break;
            // Last in the source, but case order does not matter: only the case whose label equals
            // bef.hashCode() is entered, and the equals check below must still pass.
            case 1422901381:
                if (bef.equals(TTCardUpdateData.decodeText(""))) {
                    if (CbException.decodeXorString("").equals(lan)) {
                        // As in the other tables, a ver reaching this switch must be non-null, and
                        // a miss leaves result as "".
                        switch (ver.hashCode()) {
                            case 45806671:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806702:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806703:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806704:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806705:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806706:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806733:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806734:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806735:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806795:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806796:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45806826:
                                if (ver.equals(CbException.decodeXorString(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45806857:
                                if (ver.equals(TTCardUpdateData.decodeText(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                        }
                    } else {
                        // Compared with the first table's lan switch, which decoder supplies the
                        // comparison value and which supplies the result is swapped in each case.
                        switch (lan.hashCode()) {
                            case 45807601:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807632:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807663:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807694:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807725:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                            case 45807756:
                                if (lan.equals(TTCardUpdateData.decodeText(""))) {
                                    result = CbException.decodeXorString("");
                                }
                                break;
                            case 45807818:
                                if (lan.equals(CbException.decodeXorString(""))) {
                                    result = TTCardUpdateData.decodeText("");
                                }
                                break;
                        }
                    }
                }
                break;
        }
        // Either "" or the single value assigned by the one matching inner case.
        return result;
    }

    /**
     * Two-level lookup in which type picks one of three tables and value is the key inside it.
     * type must always be non-null. value must be non-null whenever type matches a table, because
     * its hash is then taken with no null check. Either level missing gives "".
     */
    public static String selectValue(String type, String value) {
        String result = "";
        // The three outer labels are the same hash values used by translateCode and resolveCode,
        // each confirmed with equals before its inner table is searched.
        switch (type.hashCode()) {
            case 1422898498:
                if (type.equals(TTCardUpdateData.decodeText(""))) {
                    switch (value.hashCode()) {
                        // The assignment happens only after equals confirms the value, so a
                        // different string with this hash leaves result as "".
                        case 45808566:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808850:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45809524:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45811601:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45811605:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45896013:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45955596:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45955597:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45955598:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45985387:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45985388:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45985389:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45985390:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45985391:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46021904:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46730162:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46730163:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46730166:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46730167:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46730168:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46730193:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                    }
                }
                // Required so a matched first table does not fall into the second table's case and
                // reassign result.
                break;
            case 1422897537:
                if (type.equals(CbException.decodeXorString(""))) {
                    // Some hashes here, such as 45808566, 45808850 and 45811601, are also labels
                    // in the first table. Only the table that type selected is searched, so each
                    // occurrence is matched separately.
                    switch (value.hashCode()) {
                        case 45807602:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45807603:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808563:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808564:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45808566:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45808625:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808850:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45809525:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45809526:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45809530:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45809532:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45809681:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45810487:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45810488:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45810490:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45810491:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45811447:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45811448:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45811601:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45814328:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45837485:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46819535:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                    }
                }
                break;
            case 1422901381:
                if (type.equals(TTCardUpdateData.decodeText(""))) {
                    // No hash label in this third table appears in the first two tables.
                    switch (value.hashCode()) {
                        case 46761936:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46762029:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46762060:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46762866:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46762898:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46762929:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46762991:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46763022:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46764788:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46764974:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46765005:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46765749:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46765780:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46765811:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46765812:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46765842:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46766006:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46851247:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46852208:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46908907:
                            if (value.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46973294:
                            if (value.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                    }
                }
                break;
        }
        // Returns "" unless both the type and the value matched a case and passed their equals
        // checks.
        return result;
    }

    /**
     * Builds a record from personal and contact data. Arguments are stored as given, with no null,
     * format or length checks. The hire, expiry, status and remark fields are set to "" first, so
     * their getters return empty text for records built this way.
     */
    public EmployeeModel(String empCode
                             , String empName
                             , String cardNo
                             , String deptCode
                             , String branchCode
                             , String issueDate
                             , String jobTitle
                             , String zipCode
                             , String phoneNumber
                             , String address
                             , String bankCode
                             , int retryCount
    ) {
        // Set to "" while the issueDate argument is stored in updateTime below. Passing an
        // issueDate of "X" gives getUpdateTime() returning "X" and getIssueDate() returning "".
        this.issueDate = "";
        this.hireDate = "";
        this.expireDate = "";
        this.statusFlag = "";
        this.remarks = "";
        // From here on each field is copied from its argument. The order of these assignments does
        // not matter, since none reads another field.
        this.employeeCode = empCode;
        this.employeeName = empName;
        this.cardNo = cardNo;
        this.deptCode = deptCode;
        this.branchCode = branchCode;
        // A caller that needs the issue date of a record from this constructor has to read
        // getUpdateTime.
        this.updateTime = issueDate;
        this.jobTitle = jobTitle;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.bankCode = bankCode;
        // Copied unchecked, so zero or negative counts are kept as given.
        this.retryCount = retryCount;

    }

    /**
     * Returns the jobTitle argument of whichever constructor built the record.
     */
    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * Unlike the other accessors, this one has no get prefix, so tools that find properties
     * through JavaBeans getter names will not see it.
     */
    public String employeeCode() {
        return employeeCode;
    }

    /**
     * Both constructors set cardNo from an argument, so it is null only when null was passed.
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * Returns "" for records from the first constructor.
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * Both constructors set this from an argument.
     */
    public String getDeptCode() {
        return deptCode;
    }

    /**
     * Both constructors set this from an argument.
     */
    public String getBranchCode() {
        return branchCode;
    }

    /**
     * Returns "" for records from the first constructor.
     */
    public String getHireDate() {
        return hireDate;
    }

    /**
     * Returns "" for records from the second constructor.
     */
    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * Returns "" for records from the second constructor.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns "" for records from the second constructor.
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * Returns "" for records from the second constructor.
     */
    public String getAddress() {
        return address;
    }
    /**
     * Returns "" for records from the first constructor.
     */
    public String getStatusFlag() {
        return statusFlag;
    }
    /**
     * Returns "" for records from the second constructor.
     */
    public String getZipCode() {
        return zipCode;
    }
    /**
     * Holds the argument named issueDate from either constructor.
     */
    public String getUpdateTime() {
        return updateTime;
    }
    /**
     * Holds colunm0 from the second constructor and "" from the first.
     */
    public String getIssueDate() {
        return issueDate;
    }
    /**
     * Returns "" for records from the first constructor.
     */
    public String getRemarks() {
        return remarks;
    }


    /**
     * Builds a record from card data with eleven string arguments, so it cannot be confused with
     * the twelve-argument constructor, whose last parameter is an int. Arguments land by position,
     * not by name: the one named issueDate goes to updateTime and colunm0 goes to issueDate.
     * Swapping those two at a call site would silently swap the dates.
     */
    public EmployeeModel(String empCode
            , String cardNo
            , String deptCode
            , String branchCode
            , String issueDate
            , String jobTitle
            , String colunm0
            , String hireDate
            , String expireDate
            , String statusFlag
            , String remarks
    ) {
        // The personal fields are cleared first, so records from this constructor return "" from
        // those getters.
        this.employeeName = "";
        this.zipCode = "";
        this.phoneNumber = "";
        this.address = "";
        this.bankCode = "";
        // An int field already starts at 0. Setting it here keeps both constructors consistent
        // about every field they own.
        this.retryCount = 0;
        this.employeeCode = empCode;
        this.cardNo = cardNo;
        this.deptCode = deptCode;
        this.branchCode = branchCode;
        // Same mapping as the other constructor: the issueDate argument becomes the update time.
        this.updateTime = issueDate;
        this.jobTitle = jobTitle;
        // This is the only place issueDate gets a value other than "".
        this.issueDate = colunm0;
        this.hireDate = hireDate;
        this.expireDate = expireDate;
        this.statusFlag = statusFlag;
        // hireDate, expireDate, statusFlag and remarks are copied unchecked, so empty or null
        // arguments are kept.
        this.remarks = remarks;
    }

    /**
     * Two-level table: typeKey picks one of three tables and key is looked up inside it, with ""
     * on any miss. It checks typeKey against its own decoded value again, so a typeKey accepted by
     * selectByCode still gives "" here unless this second check also passes.
     */
    private static String resolveFallback(String typeKey, String key) {
        String result = "";
        switch (typeKey.hashCode()) {
            case 1422898498:
                if (typeKey.equals(CbException.decodeXorString(""))) {
                    // key.hashCode() throws on null. That happens when selectByCode is given a
                    // null key, or the key "0000" with a null value, and typeKey has matched this
                    // table.
                    switch (key.hashCode()) {
                        case 45806640:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                // The result is assigned only when both the hash and equals match.
                                // A key with this hash but different text leaves result as "".
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808562:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45809523:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45811600:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45836431:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45838353:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45955595:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45985386:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46019982:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46759952:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46789743:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46819534:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                    }
                }
                break;
            case 1422897537:
                if (typeKey.equals(TTCardUpdateData.decodeText(""))) {
                    // Several labels here, such as 45806640, 45809523 and 46819534, repeat from
                    // the first table. Only the table typeKey chose is searched, so the same key
                    // is matched separately under each typeKey.
                    switch (key.hashCode()) {
                        case 45806640:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45808562:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45809523:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45809678:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45810484:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45811600:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45815289:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 45815351:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 45838353:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46819534:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        // Labels need not lie near each other: this one is far from the rest of
                        // the table, and a case is entered only on an exact hash match.
                        case 1450482099:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                    }
                }
                break;
            // Third table. 46819534 is a label here as well as in the first two tables, and each
            // occurrence is compared against its own decode call.
            case 1422901381:
                if (typeKey.equals(CbException.decodeXorString(""))) {
                    switch (key.hashCode()) {
                        case 46730161:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46761874:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46762835:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46764757:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46765718:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        // Adjacent hashes such as 46819534 and 46819535 are separate cases. Each
                        // needs its own exact equals match before result is assigned.
                        case 46819534:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46819535:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46849325:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46879116:
                            if (key.equals(CbException.decodeXorString(""))) {
                                result = TTCardUpdateData.decodeText("");
                            }
                            break;
                        case 46881038:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                        case 46971372:
                            if (key.equals(TTCardUpdateData.decodeText(""))) {
                                result = CbException.decodeXorString("");
                            }
                            break;
                    }
                }
                break;
        }
        // Returns "" unless typeKey and key both matched and passed their equals checks.
        return result;
    }

    // A key of "0000" means the lookup uses the value instead.
    public static String selectByCode(String typeKey, String key, String value) {
        // Returns "" without calling resolveFallback when typeKey matches none of the three outer
        // cases. With an accepted typeKey t, selectByCode(t, "0000", "v") looks up "v", while
        // selectByCode(t, "12", "v") looks up "12" and ignores "v".
        String result = "";
        // typeKey must be non-null because its hash is taken before any check.
        switch (typeKey.hashCode()) {
            case 1422901381:
                if (typeKey.equals(TTCardUpdateData.decodeText(""))) {
                    // Putting the literal first makes a null key give false instead of throwing.
                    // The null is then passed on as the key, and resolveFallback throws when it
                    // takes that key's hash.
                    if ("0000".equals(key)) {
                        // typeKey is passed on unchanged, and resolveFallback matches it again
                        // with its own decode call before searching its table.
                        result = resolveFallback(typeKey, value);
                    } else {
                        result = resolveFallback(typeKey, key);
                    }
                }
                break;
            // The three branches have identical bodies and differ only in which decoded value
            // typeKey must equal. A new type key needs a case here as well as a table in
            // resolveFallback.
            case 1422897537:
                if (typeKey.equals(CbException.decodeXorString(""))) {
                    if ("0000".equals(key)) {
                        result = resolveFallback(typeKey, value);
                    } else {
                        result = resolveFallback(typeKey, key);
                    }
                }
                break;
            case 1422898498:
                if (typeKey.equals(TTCardUpdateData.decodeText(""))) {
                    if ("0000".equals(key)) {
                        result = resolveFallback(typeKey, value);
                    } else {
                        result = resolveFallback(typeKey, key);
                    }
                }
                // Without this break, no later case would run because this is the last label, but
                // it keeps the pattern the same if a case is added after it.
                break;
        }
        // Either "" or the value resolveFallback returned for the chosen key.
        return result;
    }

}
