/*
 * Checks that each factory's create(...) takes Providers and that its get() builds an object whose
 * args array holds the provided values in the order the providers were passed. Plain values are
 * wrapped by p. Factories are also passed where a provider is expected, for example
 * DivImageFactory and DivTooltipFactory feeding DivRootFactory, to show that their products are
 * built on get. DivConfigFactory is also checked for lazy use of its first provider, and
 * StateHolderFactory for being one shared factory that builds a new holder on each call.
 */
package com.yandex.div.core.view2.divs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import analytics.Analytics;
import com.yandex.div.core.DivContext;
import com.yandex.div.core.DivStyle;
import com.yandex.div.core.DivTypefaces;
import com.yandex.div.core.DivViewHolder;
import com.yandex.div.core.state.DivStateCache;
import com.yandex.div.core.view2.DivBinding;
import com.yandex.div.core.view2.DivBindingEngine;
import com.yandex.div.core.view2.DivPagerPresenter;
import com.yandex.div.core.view2.DivPresenter;
import com.yandex.div.core.view2.DivViewBuilder;
import com.yandex.div.core.view2.DivViewCreator;
import config.DivVariables;
import events.AdEventDispatcher;
import expressions.ExpressionResolver;
import listeners.AdListenerRegistry;
import store.AdStore;
import variables.VariableController;

import javax.inject.Provider;

import org.junit.Test;

public class LayoutFactoriesTest {
  /**
   * Returns the same instance on every get, so assertSame against the original value holds.
   */
  private static <T> Provider<T> p(T value) {
    return () -> value;
  }

  @Test
  public void eachFactoryBuildsFromItsProvidersInConstructorOrder() {
    Div2View view = new Div2View();
    DivContext context = new DivContext();
    DivStyle style = new DivStyle();
    ExpressionResolver resolver = new ExpressionResolver();
    events.ExpressionResolver eventResolver = new events.ExpressionResolver();
    evaluation.ExpressionResolver evalResolver = new evaluation.ExpressionResolver();
    AdEventDispatcher dispatcher = new AdEventDispatcher();
    AdStore store = new AdStore();
    Analytics analytics = new Analytics();
    analytics.DivHost analyticsHost = new analytics.DivHost();
    hosting.DivHost host = new hosting.DivHost();
    DivPresenter presenter = new DivPresenter();
    DivPagerPresenter pager = new DivPagerPresenter();
    DivViewBuilder builder = new DivViewBuilder();
    StateHolder state = new StateHolder();
    DivVariables variables = new DivVariables();
    Provider<DivViewCreator> creator = p(new DivViewCreator());
    Provider<DivPagerPresenter> pagerSource = p(pager);
    // A one-element array lets the lambda below count how often the variables provider is called.
    int[] fetched = {0};

    // DivConfigFactory wraps its first provider in a dagger.Lazy, so building the config does not
    // call it, as the next assertion shows.
    DivConfig config = DivConfigFactory.create(() -> { fetched[0]++; return variables; }, p(true), p(false)).get();
    assertEquals(0, fetched[0]);
    assertSame(variables, ((dagger.Lazy<?>) config.args[0]).get());
    ((dagger.Lazy<?>) config.args[0]).get();
    // fetched is still 1 after a second get, so the Lazy calls the provider once and keeps the
    // value.
    assertEquals(1, fetched[0]);
    // The Boolean providers are unwrapped to their values, true then false, into args[1] and
    // args[2].
    assertArrayEquals(new Object[] {true, false}, new Object[] {config.args[1], config.args[2]});

    // divView is itself a factory and is passed below as the DivView provider for
    // DivTooltipFactory and for shown.
    DivViewFactory divView = DivViewFactory.create(p(context), p(style), p(config), p(true), p(false), p(true));
    assertArrayEquals(new Object[] {context, style, config, true, false, true}, divView.get().args);
    DivBinding binding = new DivBinding();
    // Factories are Providers, so they stand in directly for two of DivRootFactory's providers;
    // args[0] and args[3] are built from them when get runs.
    Div2View root = DivRootFactory.create(DivImageFactory.create(p(resolver)), p(evalResolver), p(store),
        DivTooltipFactory.create(divView), p(binding)).get();
    assertSame(resolver, ((DivImage) root.args[0]).args[0]);
    assertArrayEquals(new Object[] {evalResolver, store, binding}, new Object[] {root.args[1], root.args[2], root.args[4]});
    // Traces the chain: root.args[3] is the tooltip, its args[0] is the DivView built by divView,
    // and that view's args[0] is context.
    assertEquals(context, ((DivView) ((DivTooltip) root.args[3]).args[0]).args[0]);
    // DivTextFactory keeps the very root it was given.
    assertSame(root, DivTextFactory.create(p(root)).get().args[0]);

    assertArrayEquals(new Object[] {view, dispatcher, context}, DivBinderFactory.create(p(view), p(dispatcher), p(context)).get().args);
    assertArrayEquals(new Object[] {view, resolver, builder, host}, DivContainerFactory.create(p(view), p(resolver), p(builder), p(host)).get().args);
    assertArrayEquals(new Object[] {view, resolver, builder, host}, DivGalleryFactory.create(p(view), p(resolver), p(builder), p(host)).get().args);
    DivViewHolder holder = new DivViewHolder();
    DivTypefaces typefaces = new DivTypefaces();
    assertArrayEquals(new Object[] {view, holder, typefaces, store}, DivCustomFactory.create(p(view), p(holder), p(typefaces), p(store)).get().args);
    assertArrayEquals(new Object[] {view, state}, DivIndicatorFactory.create(p(view), p(state)).get().args);
    // One DivView instance is taken so that it can be compared by identity in the pager and state
    // args.
    DivView shown = divView.get();
    // args holds pager, the value behind pagerSource, but creator is the provider itself, so this
    // factory unwraps one provider and passes the other through.
    assertArrayEquals(new Object[] {view, pager, creator, analyticsHost, shown, state},
        DivPagerBinderFactory.create(p(view), pagerSource, creator, p(analyticsHost), p(shown), p(state)).get().args);
    assertArrayEquals(new Object[] {view, presenter, eventResolver, host}, DivSelectFactory.create(p(view), p(presenter), p(eventResolver), p(host)).get().args);
    assertArrayEquals(new Object[] {view, presenter, eventResolver, host}, DivSliderFactory.create(p(view), p(presenter), p(eventResolver), p(host)).get().args);
    assertArrayEquals(new Object[] {view, analytics, analyticsHost, creator}, DivSeparatorFactory.create(p(view), p(analytics), p(analyticsHost), creator).get().args);
    assertArrayEquals(new Object[] {view, presenter, resolver, true}, DivTabsFactory.create(p(view), p(presenter), p(resolver), p(true)).get().args);
    // Here pagerSource itself is stored, not pager, and creator is also kept as a provider.
    assertArrayEquals(new Object[] {view, pagerSource, analytics, analyticsHost, creator, host},
        DivTrackerFactory.create(p(view), pagerSource, p(analytics), p(analyticsHost), creator, p(host)).get().args);
    AdListenerRegistry player = new AdListenerRegistry();
    assertArrayEquals(new Object[] {view, style, player, dispatcher, host, false},
        DivVideoFactory.create(p(view), p(style), p(player), p(dispatcher), p(host), p(false)).get().args);
    VariableController variable = new VariableController();
    DivStateCache cache = new DivStateCache();
    DivBindingEngine engine = new DivBindingEngine();
    // Eleven providers: pager is unwrapped from pagerSource while creator stays a provider, as in
    // the pager binder above.
    assertArrayEquals(new Object[] {view, pager, creator, variable, cache, shown, analytics, analyticsHost, style, engine, host},
        DivStateFactory.create(p(view), pagerSource, creator, p(variable), p(cache), p(shown), p(analytics), p(analyticsHost), p(style), p(engine), p(host)).get().args);
    // getInstance returns one shared factory, while each get on it builds a new StateHolder.
    assertSame(StateHolderFactory.getInstance(), StateHolderFactory.getInstance());
    assertNotSame(StateHolderFactory.getInstance().get(), StateHolderFactory.getInstance().get());
  }
}
