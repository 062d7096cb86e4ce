/*
 * Fills the whole screen with a HomeFragment.
 */
package com.velvinix.healthproject1_2022_3_31.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvinix.healthproject1_2022_3_31.fragment.HomeFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // HomeFragment, and adding one here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
