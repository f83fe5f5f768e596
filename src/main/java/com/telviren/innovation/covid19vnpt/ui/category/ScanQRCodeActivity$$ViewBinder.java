/*
 * Binds ScanQRCodeActivity's views to its fields. bind hands the activity to a new
 * ActivityBinding, whose constructor looks up four required views in the given source object,
 * stores them in the activity's public fields and sends back-button clicks to onBackClicked. The
 * Unbinder it returns clears those fields and the listener, and may be called only once.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanQRCodeActivity$$ViewBinder<T extends ScanQRCodeActivity>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder paramViewFinder, Object paramT, Object paramObject)
  {
    // paramT must be a ScanQRCodeActivity or the cast throws ClassCastException; the caller keeps
    // the returned binding so it can unbind later.
    return new ActivityBinding<>((ScanQRCodeActivity)paramT, paramViewFinder, paramObject);
  }
  
  public static class ActivityBinding<T extends ScanQRCodeActivity>
    implements Unbinder
  {
    public T target;
    /**
     * Held separately so unbind can still detach the click listener after target has been cleared.
     */
    public View backButtonView;
    
    public ActivityBinding(final T paramT, Finder paramViewFinder, Object paramObject)
    {
      this.target = paramT;
      // findRequiredView fails with this description if the layout has no btnBack, so a missing
      // view shows up at bind time rather than as a later null field.
      View localView = paramViewFinder.findRequiredView(paramObject, R.id.btnBack, "field 'btnBack' and method 'onBackClicked'");
      paramT.btnBack = ((ImageView)localView);
      this.backButtonView = localView;
      // The debouncing listener filters repeated clicks, so a quick double tap does not call
      // onBackClicked twice.
      localView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View paramAnonymousView)
        {
          paramT.onBackClicked();
        }
      });
      paramT.mScannerView = ((ZXingScannerView)paramViewFinder.findRequiredViewAsType(paramObject, R.id.viewZxingScanner, "field 'mScannerView'", ZXingScannerView.class));
      paramT.toolbar = ((LinearLayout)paramViewFinder.findRequiredViewAsType(paramObject, R.id.toolbar, "field 'toolbar'", LinearLayout.class));
      paramT.tvDescription = ((TextView)paramViewFinder.findRequiredViewAsType(paramObject, R.id.tvDescription, "field 'tvDescription'", TextView.class));
    }
    
    @Override
    public void unbind()
    {
      ScanQRCodeActivity localScanQRCodeActivity = (ScanQRCodeActivity)this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (localScanQRCodeActivity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      localScanQRCodeActivity.mScannerView = null;
      localScanQRCodeActivity.toolbar = null;
      localScanQRCodeActivity.tvDescription = null;
      // Removing the listener drops the anonymous listener's reference to the activity.
      this.backButtonView.setOnClickListener(null);
      this.backButtonView = null;
    }
  }
}
