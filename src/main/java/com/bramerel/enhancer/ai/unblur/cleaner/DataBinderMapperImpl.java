/*
 * Maps Android layout resource ids and view tags to binding classes for the 34 layouts listed
 * here, and reports one binding-variable name and one dependent mapper. A layout id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a local number from 1 to 34.
 * getDataBinder then switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching BindingImpl class. getLayoutId runs the
 * reverse path, from a tag string back to the resource id, through InnerLayoutIdLookup. All tables
 * are static, filled once in static initializers and only read afterwards, so the two tables and
 * the switch must list the same layouts to stay consistent.
 */
package com.bramerel.enhancer.ai.unblur.cleaner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ActivityMainBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentApplyStyleBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarImageCropBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarSaveBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentCameraBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentDuplicateBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentEnhancedResultBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentFilterBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentGalleryBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentHomeBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageCropBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageSelectBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentJustShadowBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentJustShapesBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOutlineBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShadowBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShapeBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSplashBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentStickerBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentTransparencyBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutBottomBarBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutCollectionAdBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutColorBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutFiltersBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutGalleryBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutImageRoundedBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutPermissionDialogBoxBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutReportBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutSpinnerBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStickerBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStickerCategoryBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutStylesBindingImpl;
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.NativeAdLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that answers lookups for this package's layouts; it
 * holds no instance state, so every instance behaves the same and its methods can be called in any
 * order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run consecutively from 1 to 34, one per layout, and none is 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout this
     * mapper does not handle. A new layout needs a new positive number here, an entry in the
     * static block below, a case in the switch and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_FRAGMENTAPPLYSTYLE = 2;

    private static final int LAYOUT_FRAGMENTAVATAR = 3;

    private static final int LAYOUT_FRAGMENTAVATARIMAGECROP = 4;

    private static final int LAYOUT_FRAGMENTAVATARSAVE = 5;

    private static final int LAYOUT_FRAGMENTCAMERA = 6;

    private static final int LAYOUT_FRAGMENTDUPLICATE = 7;

    private static final int LAYOUT_FRAGMENTENHANCEDRESULT = 8;

    private static final int LAYOUT_FRAGMENTFILTER = 9;

    private static final int LAYOUT_FRAGMENTGALLERY = 10;

    /**
     * Used in the worked example further down: fragment_home is local number 11.
     */
    private static final int LAYOUT_FRAGMENTHOME = 11;

    private static final int LAYOUT_FRAGMENTIMAGECROP = 12;

    private static final int LAYOUT_FRAGMENTIMAGESELECT = 13;

    private static final int LAYOUT_FRAGMENTJUSTSHADOW = 14;

    private static final int LAYOUT_FRAGMENTJUSTSHAPES = 15;

    private static final int LAYOUT_FRAGMENTOUTLINE = 16;

    private static final int LAYOUT_FRAGMENTSHADOW = 17;

    private static final int LAYOUT_FRAGMENTSHAPE = 18;

    private static final int LAYOUT_FRAGMENTSPLASH = 19;

    private static final int LAYOUT_FRAGMENTSTICKER = 20;

    private static final int LAYOUT_FRAGMENTTRANSPARENCY = 21;

    private static final int LAYOUT_LAYOUTBOTTOMBAR = 22;

    private static final int LAYOUT_LAYOUTCOLLECTIONAD = 23;

    private static final int LAYOUT_LAYOUTCOLOR = 24;

    private static final int LAYOUT_LAYOUTFILTERS = 25;

    private static final int LAYOUT_LAYOUTGALLERY = 26;

    private static final int LAYOUT_LAYOUTIMAGEROUNDED = 27;

    private static final int LAYOUT_LAYOUTPERMISSIONDIALOGBOX = 28;

    private static final int LAYOUT_LAYOUTREPORT = 29;

    private static final int LAYOUT_LAYOUTSPINNER = 30;

    private static final int LAYOUT_LAYOUTSTICKER = 31;

    private static final int LAYOUT_LAYOUTSTICKERCATEGORY = 32;

    private static final int LAYOUT_LAYOUTSTYLES = 33;

    /**
     * The highest local number, 34, equals the count of layouts and the initial capacity given to
     * both lookup tables.
     */
    private static final int LAYOUT_NATIVEADLAYOUT = 34;

    /**
     * Keys are R.layout resource ids and values are the local numbers above; a SparseIntArray
     * stores int pairs without boxing, and a capacity of 34 holds every entry without growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

    static {
        // Runs once when the class is initialized, before any getDataBinder call can read the
        // table; each resource id is a distinct key, so no put overwrites another and the order of
        // entries carries no meaning.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply_style, LAYOUT_FRAGMENTAPPLYSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar, LAYOUT_FRAGMENTAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_image_crop, LAYOUT_FRAGMENTAVATARIMAGECROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_save, LAYOUT_FRAGMENTAVATARSAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate, LAYOUT_FRAGMENTDUPLICATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enhanced_result, LAYOUT_FRAGMENTENHANCEDRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_crop, LAYOUT_FRAGMENTIMAGECROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_select, LAYOUT_FRAGMENTIMAGESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_just_shadow, LAYOUT_FRAGMENTJUSTSHADOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_just_shapes, LAYOUT_FRAGMENTJUSTSHAPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outline, LAYOUT_FRAGMENTOUTLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shadow, LAYOUT_FRAGMENTSHADOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shape, LAYOUT_FRAGMENTSHAPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker, LAYOUT_FRAGMENTSTICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transparency, LAYOUT_FRAGMENTTRANSPARENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_bar, LAYOUT_LAYOUTBOTTOMBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collection_ad, LAYOUT_LAYOUTCOLLECTIONAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color, LAYOUT_LAYOUTCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filters, LAYOUT_LAYOUTFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gallery, LAYOUT_LAYOUTGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_rounded, LAYOUT_LAYOUTIMAGEROUNDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_dialog_box, LAYOUT_LAYOUTPERMISSIONDIALOGBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_report, LAYOUT_LAYOUTREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_spinner, LAYOUT_LAYOUTSPINNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sticker, LAYOUT_LAYOUTSTICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sticker_category, LAYOUT_LAYOUTSTICKERCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_styles, LAYOUT_LAYOUTSTYLES);
        // native_ad_layout is the 34th and last entry; a layout whose id is missing from this
        // block is never bound by getDataBinder, even if its case exists in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
    }

    /**
     * Builds the binding for one inflated root view: the resource id is converted to a local
     * number, the root's tag is read and compared with the tag string expected for that layout,
     * and the matching binding class is constructed with the given component and view. Returns
     * null for layout ids this mapper does not list, and throws when the view is untagged or
     * carries a different tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // An id absent from the table yields 0, so the check below skips the whole block and the
        // method returns null instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for listed layouts, so views of other layouts are never
            // inspected; view must be non-null here, or the getTag call throws a
            // NullPointerException.
            final Object tag = view.getTag();
            if(tag == null) {
                // An untagged root of a listed layout is rejected with an unchecked exception
                // rather than falling through to return null.
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag with the expected string, return a
            // new binding on a match, otherwise throw IllegalArgumentException naming the layout
            // and the tag received. No case falls through to the next, since each one either
            // returns or throws.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // equals is called on the string literal, so a tag of another type, such as an
                    // Integer, just fails the comparison and reaches the throw instead of causing
                    // a ClassCastException.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    // The message carries the received tag, so a tag belonging to another layout,
                    // for example "layout/fragment_home_0" arriving here, can be read from the
                    // exception text.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPLYSTYLE: {
                    if ("layout/fragment_apply_style_0".equals(tag)) {
                        return new FragmentApplyStyleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_apply_style is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAVATAR: {
                    if ("layout/fragment_avatar_0".equals(tag)) {
                        return new FragmentAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAVATARIMAGECROP: {
                    if ("layout/fragment_avatar_image_crop_0".equals(tag)) {
                        return new FragmentAvatarImageCropBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_avatar_image_crop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAVATARSAVE: {
                    if ("layout/fragment_avatar_save_0".equals(tag)) {
                        return new FragmentAvatarSaveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_avatar_save is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCAMERA: {
                    if ("layout/fragment_camera_0".equals(tag)) {
                        return new FragmentCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDUPLICATE: {
                    if ("layout/fragment_duplicate_0".equals(tag)) {
                        return new FragmentDuplicateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_duplicate is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENHANCEDRESULT: {
                    if ("layout/fragment_enhanced_result_0".equals(tag)) {
                        return new FragmentEnhancedResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enhanced_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILTER: {
                    if ("layout/fragment_filter_0".equals(tag)) {
                        return new FragmentFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGALLERY: {
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new FragmentGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                }
                // Worked example: for layoutId R.layout.fragment_home the table gives 11 and this
                // case runs; a tag of "layout/fragment_home_0" yields a new
                // FragmentHomeBindingImpl, while any other tag, say "layout/fragment_home_1",
                // throws.
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGECROP: {
                    if ("layout/fragment_image_crop_0".equals(tag)) {
                        return new FragmentImageCropBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_crop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGESELECT: {
                    if ("layout/fragment_image_select_0".equals(tag)) {
                        return new FragmentImageSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_select is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTJUSTSHADOW: {
                    if ("layout/fragment_just_shadow_0".equals(tag)) {
                        return new FragmentJustShadowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_just_shadow is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTJUSTSHAPES: {
                    if ("layout/fragment_just_shapes_0".equals(tag)) {
                        return new FragmentJustShapesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_just_shapes is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOUTLINE: {
                    if ("layout/fragment_outline_0".equals(tag)) {
                        return new FragmentOutlineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_outline is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHADOW: {
                    if ("layout/fragment_shadow_0".equals(tag)) {
                        return new FragmentShadowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shadow is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHAPE: {
                    if ("layout/fragment_shape_0".equals(tag)) {
                        return new FragmentShapeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shape is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new FragmentSplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTICKER: {
                    if ("layout/fragment_sticker_0".equals(tag)) {
                        return new FragmentStickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSPARENCY: {
                    if ("layout/fragment_transparency_0".equals(tag)) {
                        return new FragmentTransparencyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transparency is invalid. Received: " + tag);
                }
                // The layout_* files follow the same check; their tags still put "layout/" in
                // front of the file name, giving "layout/layout_bottom_bar_0" here.
                case  LAYOUT_LAYOUTBOTTOMBAR: {
                    if ("layout/layout_bottom_bar_0".equals(tag)) {
                        return new LayoutBottomBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOLLECTIONAD: {
                    if ("layout/layout_collection_ad_0".equals(tag)) {
                        return new LayoutCollectionAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_collection_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOLOR: {
                    if ("layout/layout_color_0".equals(tag)) {
                        return new LayoutColorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_color is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFILTERS: {
                    if ("layout/layout_filters_0".equals(tag)) {
                        return new LayoutFiltersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_filters is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGALLERY: {
                    if ("layout/layout_gallery_0".equals(tag)) {
                        return new LayoutGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTIMAGEROUNDED: {
                    if ("layout/layout_image_rounded_0".equals(tag)) {
                        return new LayoutImageRoundedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_image_rounded is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPERMISSIONDIALOGBOX: {
                    if ("layout/layout_permission_dialog_box_0".equals(tag)) {
                        return new LayoutPermissionDialogBoxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_permission_dialog_box is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTREPORT: {
                    if ("layout/layout_report_0".equals(tag)) {
                        return new LayoutReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_report is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSPINNER: {
                    if ("layout/layout_spinner_0".equals(tag)) {
                        return new LayoutSpinnerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTICKER: {
                    if ("layout/layout_sticker_0".equals(tag)) {
                        return new LayoutStickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sticker is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTICKERCATEGORY: {
                    if ("layout/layout_sticker_category_0".equals(tag)) {
                        return new LayoutStickerCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_sticker_category is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTYLES: {
                    if ("layout/layout_styles_0".equals(tag)) {
                        return new LayoutStylesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_styles is invalid. Received: " + tag);
                }
                // Last case, local number 34; a number with no case would leave the switch and
                // reach the final return null.
                case  LAYOUT_NATIVEADLAYOUT: {
                    if ("layout/native_ad_layout_0".equals(tag)) {
                        return new NativeAdLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP or a local number
        // has no case; null means this mapper has no binding for layoutId.
        return null;
    }

    /**
     * Multi-root variant: a null or empty array gives null, and for a listed layout the first view
     * must carry a tag or a RuntimeException is thrown. It constructs no binding, so every call
     * that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Tested before indexing, so views[0] below cannot throw on a null or zero-length array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-local-number translation as the single-view method, with 0 for
        // unlisted ids.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is examined; the remaining elements of the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout is matched to a binding here, so listed and unlisted ids alike end with null
        // once the tag check passes.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a tag such as "layout/fragment_home_0" into
     * R.layout.fragment_home. Returns 0 for a null tag or for any string not in
     * InnerLayoutIdLookup, so 0 stands for an unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first call here initializes InnerLayoutIdLookup and fills its map; the map returns a
        // boxed Integer, which is tested for null before unboxing so an unknown tag gives 0 rather
        // than a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a binding-variable id; only id 0, mapped to "_all", is present, and
     * SparseArray.get returns null for every other id, which is handed straight back to the
     * caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new single-element list on each call, holding a fresh instance of the mapper from
     * androidx.databinding.library.baseAdapters, the one other mapper this class declares as a
     * dependency.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is required because that class shares the simple name
        // DataBinderMapperImpl with this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the id-to-name table; as a nested class, its static initializer runs on first use
     * of sKeys rather than when the outer class is initialized.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Key 0 is the only entry, so it is the only id convertBrIdToString can resolve to a
            // non-null name.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder for the tag-to-resource-id table used by getLayoutId, initialized on first access
     * like InnerBrLookup. Its keys must be exactly the tag strings compared in getDataBinder, and
     * its values the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With HashMap's default load factor of 0.75, a requested capacity of 34 rounds up to 64
         * buckets with a resize threshold of 48, so all 34 entries fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

        static {
            // Each tag is the layout file name with "layout/" in front and "_0" after it, so
            // activity_main gives "layout/activity_main_0"; the fully qualified R here is the same
            // class as the R used in the outer static block.
            sKeys.put("layout/activity_main_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.activity_main);
            sKeys.put("layout/fragment_apply_style_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_apply_style);
            sKeys.put("layout/fragment_avatar_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_avatar);
            sKeys.put("layout/fragment_avatar_image_crop_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_avatar_image_crop);
            sKeys.put("layout/fragment_avatar_save_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_avatar_save);
            sKeys.put("layout/fragment_camera_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_camera);
            sKeys.put("layout/fragment_duplicate_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_duplicate);
            sKeys.put("layout/fragment_enhanced_result_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_enhanced_result);
            sKeys.put("layout/fragment_filter_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_filter);
            sKeys.put("layout/fragment_gallery_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_gallery);
            sKeys.put("layout/fragment_home_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_home);
            sKeys.put("layout/fragment_image_crop_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_image_crop);
            sKeys.put("layout/fragment_image_select_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_image_select);
            sKeys.put("layout/fragment_just_shadow_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_just_shadow);
            sKeys.put("layout/fragment_just_shapes_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_just_shapes);
            sKeys.put("layout/fragment_outline_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_outline);
            sKeys.put("layout/fragment_shadow_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_shadow);
            sKeys.put("layout/fragment_shape_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_shape);
            sKeys.put("layout/fragment_splash_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_splash);
            sKeys.put("layout/fragment_sticker_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_sticker);
            sKeys.put("layout/fragment_transparency_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.fragment_transparency);
            sKeys.put("layout/layout_bottom_bar_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_bottom_bar);
            sKeys.put("layout/layout_collection_ad_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_collection_ad);
            sKeys.put("layout/layout_color_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_color);
            sKeys.put("layout/layout_filters_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_filters);
            sKeys.put("layout/layout_gallery_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_gallery);
            sKeys.put("layout/layout_image_rounded_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_image_rounded);
            sKeys.put("layout/layout_permission_dialog_box_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_permission_dialog_box);
            sKeys.put("layout/layout_report_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_report);
            sKeys.put("layout/layout_spinner_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_spinner);
            sKeys.put("layout/layout_sticker_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_sticker);
            sKeys.put("layout/layout_sticker_category_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_sticker_category);
            sKeys.put("layout/layout_styles_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.layout_styles);
            // Last of the 34 entries, matching the final put in the outer static block and the
            // final switch case.
            sKeys.put("layout/native_ad_layout_0", com.bramerel.enhancer.ai.unblur.cleaner.R.layout.native_ad_layout);
        }
    }
}
