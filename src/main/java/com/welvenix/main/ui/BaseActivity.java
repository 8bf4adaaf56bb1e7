/*
 * Base for screens that pair a layout with a presenter of type P. onCreate sets the layout and
 * binds views with ButterKnife before calling buildPresenter, so the views are already bound when
 * the presenter is built.
 */
package com.welvenix.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<P> extends AppCompatActivity {

    protected P presenter;
    protected View popContainer;

    protected abstract P buildPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = buildPresenter();
    }
}
