/*
 * Wires a DivState from a Div2View, a pager presenter, a view creator source, a
 * VariableController, a DivStateCache, a DivView, analytics, two host types, a style and a
 * DivBindingEngine. The constructor and create only store the eleven sources. newInstance is the
 * bare constructor call, usable when every object is already at hand. Argument position is the
 * only link between a field and a DivState parameter, so adding a source means changing the
 * fields, constructor, create, newInstance and get() together.
 */
package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.Analytics;
import analytics.DivHost;

import variables.VariableController;

/**
 * Builds a new DivState per get() from eleven sources. Ten are resolved in get(), while
 * viewCreatorProvider is passed through unresolved, so any DivViewCreator is obtained by DivState,
 * not here.
 */
@DaggerGenerated
public final class DivStateFactory implements Factory<DivState> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider;

  /**
   * VariableController comes from the variables package, and no other factory here takes it.
   */
  private final Provider<VariableController> variableProvider;

  /**
   * This is the only DivStateCache source among these factories. get() asks it again on each call,
   * so whether states share a cache depends on how the source is bound.
   */
  private final Provider<com.yandex.div.core.state.DivStateCache> stateCacheProvider;

  private final Provider<DivView> divViewProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DivHost> hostProvider;

  /**
   * The same DivStyle type also feeds DivVideoFactory and DivViewFactory.
   */
  private final Provider<com.yandex.div.core.DivStyle> styleProvider;

  /**
   * DivBindingEngine is a separate type from the DivBinding that DivRootFactory takes.
   */
  private final Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider;

  /**
   * Its hosting.DivHost type matches the host taken by DivContainerFactory, DivGalleryFactory and
   * DivVideoFactory, even though this field is named layout.
   */
  private final Provider<hosting.DivHost> layoutProvider;

  public DivStateFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      Provider<VariableController> variableProvider,
      Provider<com.yandex.div.core.state.DivStateCache> stateCacheProvider, Provider<DivView> divViewProvider,
      Provider<Analytics> analyticsProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider,
      Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      Provider<hosting.DivHost> layoutProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.viewCreatorProvider = viewCreatorProvider;
    this.variableProvider = variableProvider;
    this.stateCacheProvider = stateCacheProvider;
    this.divViewProvider = divViewProvider;
    this.analyticsProvider = analyticsProvider;
    this.hostProvider = hostProvider;
    this.styleProvider = styleProvider;
    this.bindingProvider = bindingProvider;
    this.layoutProvider = layoutProvider;
  }

  public static DivStateFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreatorProvider,
      Provider<VariableController> variableProvider,
      Provider<com.yandex.div.core.state.DivStateCache> stateCacheProvider, Provider<DivView> divViewProvider,
      Provider<Analytics> analyticsProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider,
      Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      Provider<hosting.DivHost> layoutProvider) {
    return new DivStateFactory(viewProvider, pagerProvider, viewCreatorProvider, variableProvider, stateCacheProvider, divViewProvider, analyticsProvider, hostProvider, styleProvider, bindingProvider, layoutProvider);
  }

  public static DivState newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      Provider<com.yandex.div.core.view2.DivViewCreator> viewCreator, VariableController variable,
      com.yandex.div.core.state.DivStateCache stateCache, DivView divView, Analytics analytics,
      DivHost host, com.yandex.div.core.DivStyle style,
      com.yandex.div.core.view2.DivBindingEngine binding, hosting.DivHost layout) {
    // Each DivState gets a fresh set of resolved objects, except the creator source, which is the
    // same Provider instance for every state this factory builds.
    return new DivState(view, pager, viewCreator, variable, stateCache, divView, analytics, host, style, binding, layout);
  }

  @Override
  public DivState get() {
    // Two sources share the simple name DivHost: hostProvider is analytics.DivHost and
    // layoutProvider is hosting.DivHost. Because they are different types, swapping them fails to
    // compile. The argument order follows the eleven parameters of the DivState constructor.
    return newInstance(viewProvider.get(), pagerProvider.get(), viewCreatorProvider, variableProvider.get(), stateCacheProvider.get(), divViewProvider.get(), analyticsProvider.get(), hostProvider.get(), styleProvider.get(), bindingProvider.get(), layoutProvider.get());
  }
}
