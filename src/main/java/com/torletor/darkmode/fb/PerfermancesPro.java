/*
 * Shows the perform_main layout without a title, and a touch outside a floating window does not
 * close the activity; it has no other behavior.
 */
package com.torletor.darkmode.fb;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class PerfermancesPro extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perform_main);
        setFinishOnTouchOutside(false);
        System.out.println("-------------------- here i am -------------------------------------------------------------------------------------");

    }
}
