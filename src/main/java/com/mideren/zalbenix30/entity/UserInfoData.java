package com.mideren.zalbenix30.entity;

import java.io.Serializable;

/**
 * 회원정보 데이터 VO
 */
public class UserInfoData implements Serializable {
	private static final long serialVersionUid = 5258549858020534349L;
	private int age;
	private int sex;
	private int grade;
	private int ranking;
	private int level;
	private int count;
	private int limit;
	private int rankValue;
	private String name;
	private String address;
	private int year;
	private int month;
	private String phone;
	private String email;
	private String zipCode;
	private String mobile;
	private int score;
	private int quota;
	private String birthDate;
	private String nickname;
	private String memo;
	private int gender;
	private String company;
	private int type;
	private int zone;
	private String title;
	private String department;
	private int flag;
	private int option;
	private String remark;
	private String extra;
	private String code;

	/**
	 * 
	 * @return the rank
	 */
	public int getRank() {
		return ranking;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	public UserInfoData(int age, int sex, int grade, int ranking, int level, int count, int limit, int rankValue,
			String name, String address, int year, int month, String phone, String email, String zipCode,
			String mobile, int score, int quota, String birthDate, String nickname, String memo, int gender,
			String company, int type, int zone, String title, String department, int flag, int option, String remark,
			String extra, String code) {
		super();
		this.age = age;
		this.sex = sex;
		this.grade = grade;
		this.ranking = ranking;
		this.level = level;
		this.count = count;
		this.limit = limit;
		this.rankValue = rankValue;
		this.name = name;
		this.address = address;
		this.year = year;
		this.month = month;
		this.phone = phone;
		this.email = email;
		this.zipCode = zipCode;
		this.mobile = mobile;
		this.score = score;
		this.quota = quota;
		this.birthDate = birthDate;
		this.nickname = nickname;
		this.memo = memo;
		this.gender = gender;
		this.company = company;
		this.type = type;
		this.zone = zone;
		this.title = title;
		this.department = department;
		this.flag = flag;
		this.option = option;
		this.remark = remark;
		this.extra = extra;
		this.code = code;
	}

	/**
	 * @return the birthDate
	 */
	public String getBirthDate() {
		return birthDate;
	}

	/**
	 * @return the address
	 */
	public String getTitle() {
		return address;
	}

	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @return the optionText
	 */
	public String getOptionText() {
		if (this.option == 0) {
			return "";
		} else {
			return "";
		}
	}

	/**
	 * @return the flagText
	 */
	public String getFlagText() {
		if (this.flag == 0) {
			return "";
		} else {
			return "";
		}
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the age
	 */
	public int getAge() {
		return age;
	}

	/**
	 * @return the title
	 */
	public String getTitleName() {
		return title;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @return the rankValue
	 */
	public int getRankValue() {
		return rankValue;
	}

	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}

	/**
	 * @return the zoneText
	 */
	public String getZoneText() {
		if (this.zone == 0) {
			return "";
		} else {
			return "";
		}
	}

	/**
	 * @return the month
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @return the gender
	 */
	public int getGender() {
		return gender;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the limit
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the quota
	 */
	public int getQuota() {
		return quota;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @return the year
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @return the grade
	 */
	public int getGrade() {
		return grade;
	}
	// XORs the characters from the end with two alternating keys
	public static String decodeString(String encoded) {
		  char[] chars = null;
		  int length = encoded.length();
		  chars = new char[length];
		  int i = length-1;
		  while (i >= 0) {
		   chars[i] = (char) (encoded.charAt(i)^97);
		   i--;
		   if (i < 0) break;
		   chars[i] = (char) (encoded.charAt(i)^102);
		   i--;
		  }
		  return new String(chars);
		 }
	
}
