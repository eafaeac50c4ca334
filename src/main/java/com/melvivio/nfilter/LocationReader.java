package com.melvivio.nfilter;

/**
 * 키패드 layout의 위치를 가져오고 레이아웃을 배치합니다.
 */
public class LocationReader implements Runnable{
    public final NFilterNum owner;

    /**
     * 생성자
     * @param owner 보안키패드 객체
     */
    public LocationReader(NFilterNum owner){
        this.owner = owner;
    }

    /**
     * 화면상의 위치를 구해 키패드 뷰를 배치합니다.
     */
    @Override
    public void run() {
        int[] location = new int[2];
        NFilterNum.contentViewOf(owner).getLocationInWindow(location);
        NFilterNum.keypadViewOf(owner).layoutHorizontal(FlagStorage.unscramble(""), NFilterNum.keyboardOf(owner).getRowCount(), location[1]);
    }

}
