/*
 * Installs the toolbar as the action bar and puts a HistoryFragment, which is given that same
 * toolbar, into main_container.
 */
package com.FenveNia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Shows the toolbar and the already-marked papers.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another would stack two; ScreensTest checks that exactly one remains after recreate().
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new HistoryFragment(toolbar)).commit();
        }
    }
}
