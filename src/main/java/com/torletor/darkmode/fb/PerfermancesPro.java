package com.torletor.darkmode.fb;

import android.os.Bundle;
import android.view.Window;

import b.b.k.j;

public class PerfermancesPro extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perform_main);
        setFinishOnTouchOutside(false);
        System.out.println("-------------------- here i am -------------------------------------------------------------------------------------");

    }
}
