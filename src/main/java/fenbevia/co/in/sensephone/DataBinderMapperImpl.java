/*
 * Maps layout resource ids to data-binding classes. A static SparseIntArray turns each of four
 * layout ids into a local constant from 1 to 4. getDataBinder switches on that constant and checks
 * the root view's tag before constructing the binding, and getLayoutId maps a tag string back to
 * its layout id. collectDependencies adds the base adapters mapper so lookups can also reach the
 * layouts it covers.
 */
package fenbevia.co.in.sensephone;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemActionsBinding;
import app.binding.SingleFrameBinding;
import app.binding.ItemLabelBindingImpl;
import app.binding.NewBlankLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BLANKLAYOUTSFA = 1;
  private static final int LAYOUT_ITEMSMARTSEARCHRESULT = 2;
  private static final int LAYOUT_NEWBLANKLAYOUT = 3;
  private static final int LAYOUT_TOOLBARSFA = 4;
  /**
   * SparseIntArray.get returns 0 for an absent key, so 0 means "not one of these layouts" and
   * lookups test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);
  static {
    layoutIds.put(R.layout.blank_layout_sfa, LAYOUT_BLANKLAYOUTSFA);
    layoutIds.put(R.layout.item_smart_search_result, LAYOUT_ITEMSMARTSEARCHRESULT);
    layoutIds.put(R.layout.new_blank_layout, LAYOUT_NEWBLANKLAYOUT);
    layoutIds.put(R.layout.toolbar_sfa, LAYOUT_TOOLBARSFA);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A view from a listed layout must carry a tag; a missing tag is an error, not a null
      // result.
      if(tag == null) throw new RuntimeException("view must have a tag");
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSMARTSEARCHRESULT: {
          // The tag must be the layout name with the _0 suffix; a view from
          // item_smart_search_result with any other tag throws IllegalArgumentException quoting
          // the tag it received.
          if("layout/item_smart_search_result_0".equals(tag)) {
            return new ItemLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_BLANKLAYOUTSFA: {
          if("layout/blank_layout_sfa_0".equals(tag)) {
            return new SingleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blank_layout_sfa is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBLANKLAYOUT: {
          if("layout/new_blank_layout_0".equals(tag)) {
            return new NewBlankLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_blank_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSFA: {
          if("layout/toolbar_sfa_0".equals(tag)) {
            return new ItemActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_sfa is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids absent from layoutIds give null, leaving them to other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For several root views only the first view's tag is checked, and null is returned for every
    // layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without entering the switch.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/blank_layout_sfa_0": return R.layout.blank_layout_sfa;
      case "layout/item_smart_search_result_0": return R.layout.item_smart_search_result;
      case "layout/new_blank_layout_0": return R.layout.new_blank_layout;
      case "layout/toolbar_sfa_0": return R.layout.toolbar_sfa;
    }
    // An unrecognised tag also returns 0, the same not-found value layoutIds uses.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bindings declare no variables, so no BR id has a name here.
    return null;
  }
}
