package com.yandex.div.core.view2.divs;

import cg.c;

import rd.e;
import rd.h;

import analytics.Analytics;
import analytics.DivHost;

import variables.VariableController;

/**
 * Builds a new DivState per get() from eleven sources. Ten are resolved in get(), while
 * expressionProvider is passed through unresolved, so any DivViewCreator is obtained by DivState,
 * not here.
 */
@e
public final class DivStateFactory implements h<DivState> {
  private final c<Div2View> viewProvider;

  private final c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider;

  private final c<com.yandex.div.core.view2.DivViewCreator> expressionProvider;

  private final c<VariableController> variableProvider;

  private final c<com.yandex.div.core.state.DivStateCache> stateProvider;

  private final c<DivView> binderProvider;

  private final c<Analytics> actionProvider;

  private final c<DivHost> hostProvider;

  private final c<com.yandex.div.core.DivStyle> styleProvider;

  private final c<com.yandex.div.core.view2.DivBindingEngine> bindingProvider;

  private final c<hosting.DivHost> layoutProvider;

  public DivStateFactory(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      c<VariableController> variableProvider,
      c<com.yandex.div.core.state.DivStateCache> stateProvider, c<DivView> binderProvider,
      c<Analytics> actionProvider, c<DivHost> hostProvider,
      c<com.yandex.div.core.DivStyle> styleProvider,
      c<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      c<hosting.DivHost> layoutProvider) {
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

  public static DivStateFactory create(c<Div2View> viewProvider,
      c<com.yandex.div.core.view2.DivPagerPresenter> pagerProvider,
      c<com.yandex.div.core.view2.DivViewCreator> expressionProvider,
      c<VariableController> variableProvider,
      c<com.yandex.div.core.state.DivStateCache> stateProvider, c<DivView> binderProvider,
      c<Analytics> actionProvider, c<DivHost> hostProvider,
      c<com.yandex.div.core.DivStyle> styleProvider,
      c<com.yandex.div.core.view2.DivBindingEngine> bindingProvider,
      c<hosting.DivHost> layoutProvider) {
    return new DivStateFactory(viewProvider, pagerProvider, expressionProvider, variableProvider, stateProvider, binderProvider, actionProvider, hostProvider, styleProvider, bindingProvider, layoutProvider);
  }

  public static DivState newInstance(Div2View view,
      com.yandex.div.core.view2.DivPagerPresenter pager,
      c<com.yandex.div.core.view2.DivViewCreator> expression, VariableController variable,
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
