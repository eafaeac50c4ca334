package com.mideren.zalbenix3.model;

import com.mideren.zalbenix3.popup.PopupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 메인 팝업 정보
 */
public class MainPopupInfo{

    private List<PopupModel> popups;

    /**
     * 팝업 모델 리턴
     * @return 팝업 모델 리턴
     */
    public List<PopupModel> getPopups()
    {
        if(popups == null){
            popups = new ArrayList<>();
        }
        return popups;
    }

    /**
     * 팝업 모델 정보 셋팅
     * @param popups 팝업 모델 정보
     */
    public void setPopups(List<PopupModel> popups) {
        this.popups = popups;
    }

    /**
     * 문자열 decode method
     * 뒤에서부터 두 글자씩 서로 다른 키로 XOR 한다.
     * @param input 인코드된 문자열
     * @return 디코드된 문자열
     */
    public static String xorDecode(String input){
        char[] chars = new char[input.length()];
        for(int i = input.length()-1; i>=0; i-=2){
            chars[i] = (char)(input.charAt(i) ^ 0x54);
            if(i-1<0)break;
            chars[i-1] = (char)(input.charAt(i-1) ^ 0x6b);
        }
        return new String(chars);
    }
}
