/*
 * Uses data binding for the layout's title, back button and grid. The grid adapter draws each
 * COLORS entry as a plain square view, and the click listener reads the same array by position, so
 * cell i and result i always agree.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.databinding.ActivityColorPickerBinding;

/**
 * 选择颜色 for the rights editor's text: a grid of colours; a tap returns the colour as "#RRGGBB"
 * under ApplyGuardRightsActivity.INPUT_TEXT and closes the screen.
 */
public class YHColorPickerActivity extends AppCompatActivity {
    /**
     * Every entry must be a form Color.parseColor accepts, because getView parses each one for its
     * cell. The string itself is returned unchanged as the result.
     */
    private static final String[] COLORS = {"#000000", "#666666", "#999999", "#FFFFFF", "#F44336", "#E91E63",
            "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#FF5722",
            "#795548"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityColorPickerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_color_picker);
        binding.actionbarTitle.setText("选择颜色");
        binding.actionbarBack.setOnClickListener(v -> finish());
        // Cells are 48 dp square. At density 2.0 that is 96 by 96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // The resource id is 0 because getView never inflates. It builds a bare View or reuses a
        // recycled one.
        binding.colorPicker.setAdapter(new ArrayAdapter<String>(this, 0, COLORS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell gets its size and colour reset, so it never shows a previous
                // position's colour.
                View cell = convertView != null ? convertView : new View(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setBackgroundColor(Color.parseColor(COLORS[position]));
                return cell;
            }
        });
        binding.colorPicker.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(ApplyGuardRightsActivity.INPUT_TEXT, COLORS[position]));
            finish();
        });
    }
}
