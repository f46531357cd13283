/*
 * Sets up the single activity's navigation: the drawer layout is inflated, the included app bar's
 * toolbar becomes the action bar, and both that bar and the drawer's navigation view are tied to
 * the nav host's controller. The controller and app bar configuration are kept in fields for
 * onSupportNavigateUp.
 */
package com.cytera.txtoolbox.main;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.norbelia.txtoolbox.R;

import app.databinding.AppBarMainBinding;
import app.databinding.MainDrawerBinding;

/**
 * The single activity: a drawer with the navigation view around the app bar and the nav host.
 */
public class MainActivity extends AppCompatActivity {

    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainDrawerBinding binding = MainDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before setupActionBarWithNavController, which drives this support action bar's
        // title and up button.
        setSupportActionBar(AppBarMainBinding.bind(binding.getRoot().findViewById(R.id.app_bar_main)).toolbar);

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(binding.drawerLayout).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // At the graph's start destination, its only top-level one, navigateUp opens the drawer;
        // elsewhere it navigates up, and super runs only when neither happens.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
