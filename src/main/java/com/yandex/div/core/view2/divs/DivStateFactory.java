package com.yandex.div.core.view2.divs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import analytics.Analytics;
import analytics.DivHost;

import variables.VariableController;

/**
 * Builds a new DivState per get() from eleven sources. Ten are resolved in get(), while
 * expressionProvider is passed through unresolved, so any DivViewCreator is obtained by DivState,
 * not here.
 */
@DaggerGenerated
public final class DivStateFactory implements Factory<DivState> {
  private final Provider<Div2View> viewProvider;

  private final Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider;

  private final Provider<VariableController> variableProvider;

  private final Provider<com.yandex.div.core.state.DivStateCache> stateProvider;

  private final Provider<DivView> binderProvider;

  private final Provider<Analytics> actionProvider;

  private final Provider<DivHost> hostProvider;

  private final Provider<com.yandex.div.core.DivStyle> styleProvider;

  private final Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider;

  private final Provider<hosting.DivHost> layoutProvider;

  public DivStateFactory(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      Provider<VariableController> variableProvider,
      Provider<com.yandex.div.core.state.DivStateCache> stateProvider, Provider<DivView> binderProvider,
      Provider<Analytics> actionProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider,
      Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      Provider<hosting.DivHost> layoutProvider) {
    this.viewProvider = viewProvider;
    this.pagerProvider = pagerProvider;
    this.expressionProvider = expressionProvider;
    this.variableProvider = variableProvider;
    this.stateProvider = stateProvider;
    this.binderProvider = binderProvider;
    this.actionProvider = actionProvider;
    this.hostProvider = hostProvider;
    this.styleProvider = styleProvider;
    this.bindingProvider = bindingProvider;
    this.layoutProvider = layoutProvider;
  }

  public static DivStateFactory create(Provider<Div2View> viewProvider,
      Provider<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      Provider<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      Provider<VariableController> variableProvider,
      Provider<com.yandex.div.core.state.DivStateCache> stateProvider, Provider<DivView> binderProvider,
      Provider<Analytics> actionProvider, Provider<DivHost> hostProvider,
      Provider<com.yandex.div.core.DivStyle> styleProvider,
      Provider<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      Provider<hosting.DivHost> layoutProvider) {
    return new DivStateFactory(viewProvider, pagerProvider, expressionProvider, variableProvider, stateProvider, binderProvider, actionProvider, hostProvider, styleProvider, bindingProvider, layoutProvider);
  }

  public static DivState newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      Provider<com.yandex.div.core.view2.DivViewCreator> expression, VariableController variable,
      com.yandex.div.core.state.DivStateCache state, DivView binder, Analytics action,
      DivHost host, com.yandex.div.core.DivStyle style,
      com.yandex.div.core.view2.DivBindingEngine binding, hosting.DivHost layout) {
    return new DivState(view, pager, expression, variable, state, binder, action, host, style, binding, layout);
  }

  @Override
  public DivState get() {
    // Two sources share the simple name DivHost: hostProvider is analytics.DivHost and
    // layoutProvider is hosting.DivHost. Because they are different types, swapping them fails to
    // compile. binderProvider supplies a DivView and stateProvider a DivStateCache. The argument
    // order follows the eleven parameters of the DivState constructor.
    return newInstance(viewProvider.get(), pagerProvider.get(), expressionProvider, variableProvider.get(), stateProvider.get(), binderProvider.get(), actionProvider.get(), hostProvider.get(), styleProvider.get(), bindingProvider.get(), layoutProvider.get());
  }
}
