package xxt.com.cn.ui.railway;

import android.view.View;
import android.widget.EditText;

// When a city field loses focus with anything but 西安, the other field is set to 西安.
final class CityFocusListener
  implements View.OnFocusChangeListener
{
  final Railway railway;

  CityFocusListener(Railway paramRailway)
  {
    this.railway = paramRailway;
  }

  /**
   * Only acts on focus loss; an empty field also counts as not 西安 and fills the other field.
   */
  @Override
  public final void onFocusChange(View paramView, boolean hasFocus)
  {
    EditText localEditText = (EditText)paramView;
    String str = localEditText.getText().toString();
    if ((!hasFocus) && (!str.equals("西安")))
      if (localEditText.getId() == this.railway.startEdit.getId())
        this.railway.endEdit.setText("西安");
      else
        this.railway.startEdit.setText("西安");
  }
}
