package ru.prideren.englishwords.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.prideren.englishwords.R;
import ru.prideren.englishwords.mvp.BaseActivity;

public class MainActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
