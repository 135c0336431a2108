/*
 * Fragment for the edit-photo screen that reads its options from the arguments bundle. In
 * initPresenter it obtains its EditPhotoPresenter by resolving the EditPhotoComponent for its
 * context. When the activity is created it starts either camera capture or gallery picking, and
 * cancelling that pick sends a back press to the host activity.
 */
package vc.k908.drabetro.ui.edit_photo;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;

public class EditPhotoFragment extends BasePresenterFragment<EditPhotoPresenter> {

    private int outputSize;

    public static EditPhotoFragment newInstance(Bundle args) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "output_size" key reads as 0.
        outputSize = getArguments().getInt("output_size");
    }

    /**
     * Casts whatever component the resolver returns for this context, so the host must supply an
     * EditPhotoComponent, as EditPhotoActivity does, or a ClassCastException follows.
     */
    @Override
    public void initPresenter() {
        ((EditPhotoComponent) ComponentResolver.resolveComponent(getContext()))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_edit_photo, root, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The integer under "photo_uri" selects the source. 0, which is also what an absent key
        // reads as, starts the camera and finishes the activity when the base class's takePhoto
        // returns false. 1 opens the gallery, and any other value does nothing.
        switch (getArguments().getInt("photo_uri")) {
            case 0:
                if (!takePhoto()) {
                    getActivity().finish();
                }
                break;
            case 1:
                openGallery();
                break;
            default:
        }
    }

    @Override
    protected void onPhotoPicked(Uri photoUri) {

    }

    @Override
    protected void onCancelled() {
        // Routes through onBackPressed so that the activity's own back handling runs.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
