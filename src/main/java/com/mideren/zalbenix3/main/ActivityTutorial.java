/*
 * Shows a single guide layout whose close button ends the screen.
 */
package com.mideren.zalbenix3.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mideren.zalbenix3.R;

/**
 * 처음 가입한 뒤(또는 메인의 이름을 눌렀을 때) 보이는 사용 안내: 닫기를 누르면 메인으로 돌아간다.
 */
public class ActivityTutorial extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btn_tutorial_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        // Called right after finish so the screen closes without its exit animation.
        overridePendingTransition(0, 0);
    }
}
