/*
 * Creates the fragment's view model from the subclass's generic declaration each time the view is
 * created, then calls the onViewModelReady hook so subclasses can use it.
 */
package ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import viewmodel.BaseViewModel;

public abstract class FragmentHolder<VM extends BaseViewModel, VB extends ViewBinding> extends BaseFragment {
    public VB binding;//有可能为空
    public VM viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = null;
        // 反射获取泛型class
        Type superclass = getClass().getGenericSuperclass();
        // Only the direct superclass is inspected, and its first type argument is taken as the
        // view model class: for class X extends ListPageFragment<MyVm, B, R>, that is MyVm. A
        // subclass of a non-generic subclass finds no type arguments and gets a plain
        // BaseViewModel.
        if (superclass instanceof ParameterizedType) {
            Class<VM> viewModelClass = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            // 创建ViewModel对象
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(viewModelClass);
        } else {
            //没有用泛型的情况
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(BaseViewModel.class);
        }

        onViewModelReady();
    }

    public void onViewModelReady() {

    }
}
