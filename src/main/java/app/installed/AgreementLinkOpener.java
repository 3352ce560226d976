/*
 * Opens an agreement link from the login screen. Invoked with a view and a Pair of title and URL,
 * it strips the two CJK angle-bracket characters from the title. It then starts WebViewActivity
 * with the URL and title as extras and returns Unit.
 */
package app.installed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.LoginActivity;
import com.ixbevia.cat.system.demo.ui.act.webview.WebViewActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.config.StringUtils;

public final class AgreementLinkOpener implements Function2 {
    
    public final LoginActivity $outer;
    
    public AgreementLinkOpener(final LoginActivity $outer) {
        super();
        this.$outer = $outer;
    }
    
    @Override
    public final java.lang.Object invoke(
            final java.lang.Object first,
            final java.lang.Object second
    ) {
        final var view = (View) first;
        
        // The Pair's first element is the display title and its second is the URL. Both are cast
        // to String, so other types throw ClassCastException.
        final var item = (Pair) second;
        
        final int _wow = LoginActivity.DEFAULT_STATE;
        
        final String url = (String) item.getSecond();
        // Each bracket character is removed wherever it appears. For example, a first element of
        // 《Terms》 yields Terms.
        final String title = StringUtils.replace(StringUtils.replace((String) item.getFirst(), "\u300a", ""), "\u300b", "");
        
        final LoginActivity _this = this.$outer;
        
        Intent intent = new Intent(_this, WebViewActivity.class);
        intent.putExtra("key_web_view_url", url);
        intent.putExtra("key_web_view_title", title);
        
        Context activity = _this;
        
        // The activity is the starting context, so the new activity joins its task without
        // FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
    
}
