/*
 * Opens the calculator screen from the toolkit fragment with both the password-check and
 * go-to-main extras set to false, dropping any tap within 500 ms of the last accepted one.
 */
package app.file.list;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;

public final class CalcClickListener implements View.OnClickListener {

  public final ToolkitFragment fragment;

  public CalcClickListener(ToolkitFragment f) {
    this.fragment = f;
  }

  public long lastClickTime;

  @Override
  public final void onClick(View view) {
    if (SystemClock.uptimeMillis() - lastClickTime > 500) {
      // lastClickTime is written before the launch, so a second tap in the same 500 ms window is
      // dropped even if starting the activity is slow.
      lastClickTime = SystemClock.uptimeMillis();
      Context context = fragment.renderer.getSurface();
      Intent intent = new Intent(context, CalcActivity.class);
      intent.putExtra("action_check_password", false);
      intent.putExtra("action_go_to_main_act", false);
      context.startActivity(intent);
    }
  }
}
