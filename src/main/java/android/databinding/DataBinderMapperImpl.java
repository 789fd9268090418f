package android.databinding;

import android.view.View;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.databinding.ActivityColorPickerBindingImpl;
import com.zenvotec.centralplainlion.databinding.ActivityRichContentBindingImpl;

/**
 * Written by hand in place of generated code: the mapper that DataBindingUtil loads. It builds the
 * binding of each of the app's two bound layouts from the layout id, and knows their root tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_COLOR_PICKER = "layout/activity_color_picker_0";
    private static final String TAG_RICH_CONTENT = "layout/activity_rich_content_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_color_picker && TAG_COLOR_PICKER.equals(tag)) {
            return new ActivityColorPickerBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_rich_content && TAG_RICH_CONTENT.equals(tag)) {
            return new ActivityRichContentBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (TAG_COLOR_PICKER.equals(tag)) {
            return R.layout.activity_color_picker;
        }
        if (TAG_RICH_CONTENT.equals(tag)) {
            return R.layout.activity_rich_content;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
