/*
 * Gives typed access to a camera scan layout: a FrameLayout root holding a scan-line ImageView and
 * its LinearLayout, a SurfaceView preview and a zxing ViewfinderView, all required. The inflate
 * overloads inflate that layout and hand the tree to bind, which resolves the four views in a
 * fixed order and builds the binding only when every one is found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenleto.jcmsht.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public final class CameraScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView scanImageView;

  @NonNull
  public final LinearLayout scanLineLayout;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CameraScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView scanImageView,
      @NonNull LinearLayout scanLineLayout, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.scanImageView = scanImageView;
    this.scanLineLayout = scanLineLayout;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // happens in the next step, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.my_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With both llScanLine and viewfinder_view absent, the error names only llScanLine, since the
    // lookups run in the order below and stop at the first null.
    missingId: {
      id = R.id.ivScanLine;
      ImageView scanImageView = (ImageView) rootView.findViewById(id);
      if (scanImageView == null) {
        break missingId;
      }

      id = R.id.llScanLine;
      LinearLayout scanLineLayout = (LinearLayout) rootView.findViewById(id);
      if (scanLineLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CameraScanBinding((FrameLayout) rootView, scanImageView, scanLineLayout,
          previewView, viewfinderView);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // reads like "Missing required view with ID: <package>:id/preview_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
