package div.component;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.a1_2;
import com.yandex.div.core.d1_2;
import com.yandex.div.core.e1_2;
import com.yandex.div.core.e2_2;
import com.yandex.div.core.f1_2;
import com.yandex.div.core.g0_2;
import com.yandex.div.core.i1_2;
import com.yandex.div.core.k1_2;
import com.yandex.div.core.l1_2;
import com.yandex.div.core.n0_2;
import com.yandex.div.core.o1_2;
import com.yandex.div.core.p1_2;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.q1_2;
import com.yandex.div.core.r1_2;
import com.yandex.div.core.s0_2;
import com.yandex.div.core.s1_2;
import com.yandex.div.core.t1_2;
import com.yandex.div.core.u1_2;
import com.yandex.div.core.v1_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.b1_2;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.c1_2;
import com.yandex.div.core.view2.divs.d0_2;
import com.yandex.div.core.view2.divs.f0_2;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.i0_2;
import com.yandex.div.core.view2.divs.j0_2;
import com.yandex.div.core.view2.divs.l0_2;
import com.yandex.div.core.view2.divs.m0_2;
import com.yandex.div.core.view2.divs.o0_2;
import com.yandex.div.core.view2.divs.q0_2;
import com.yandex.div.core.view2.divs.t0_2;
import com.yandex.div.core.view2.divs.w0_2;
import com.yandex.div.core.view2.divs.y0_2;
import com.yandex.div.core.view2.e0_2;
import com.yandex.div.core.view2.h0_2;
import com.yandex.div.core.view2.h1_2;
import com.yandex.div.core.view2.k0_2;
import com.yandex.div.core.view2.p0_2;
import com.yandex.div.core.view2.r0_2;
import com.yandex.div.core.view2.v0_2;
import com.yandex.div.core.view2.z0_2;
import com.yandex.div.core.x0_2;
import com.yandex.div.core.y1_2;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DivComponentImpl implements DivComponent {
  private Provider<Context> contextProvider;

  private Provider<mb.e> divConfigProvider;

  private Provider<mb.g> divStorageProvider;

  private Provider<com.yandex.div.histogram.z_2> histogramConfigProvider;

  private Provider<com.yandex.div.histogram.v_2> histogramReporterProvider;

  private Provider<com.yandex.div.histogram.t_2> histogramClockProvider;

  private Provider<pc.c> histogramRecorderProvider;

  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.yandex.div.histogram.k> histogramProvider;

  private Provider<com.yandex.div.histogram.g> statisticsConfigProvider;

  private Provider<xc.f> viewPoolProvider;

  /**
   * This self reference is handed to child builders (see scopedComponentBuilder()), so children can
   * reach root providers such as viewPoolProvider, divStorageProvider and executorServiceProvider.
   */
  private final DivComponentImpl divComponentImpl = this;

  private final o1_2 divDependencies;

  /**
   * The returned builder's build() throws IllegalStateException unless both a context and the
   * dependencies were set.
   */
  public static DivComponent.Builder builder() {
    return new DivComponentBuilderImpl();
  }

  /**
   * Assignment order matters. Each factory call takes the field's value at that moment, so a
   * provider must be assigned before any line that passes it. For example, assigning
   * viewPoolProvider before statisticsConfigProvider would hand a null statisticsConfigProvider to
   * the view pool factory.
   */
  private void initialize(o1_2 divDependenciesParam, Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    this.divConfigProvider = u1_2.a(divDependenciesParam);
    // DoubleCheck gives one storage instance per root component. It is built lazily on the first
    // get(), then shared with every scoped component through divComponentImpl.
    this.divStorageProvider = DoubleCheck.provider(x_2.a(contextProvider, divConfigProvider));
    this.histogramConfigProvider = DoubleCheck.provider(t1_2.a(divDependenciesParam));
    this.histogramReporterProvider = r1_2.a(divDependenciesParam);
    this.histogramClockProvider = DoubleCheck.provider(com.yandex.div.histogram.u_2.a());
    // Not wrapped in DoubleCheck, so nothing is cached at this level. histogramProvider and the
    // scoped histogramReporterProvider each take a value from it when they are first constructed.
    this.histogramRecorderProvider = v_2.a(histogramReporterProvider, histogramConfigProvider, histogramClockProvider);
    this.executorServiceProvider = q1_2.a(divDependenciesParam);
    this.histogramProvider = DoubleCheck.provider(u_2.a(histogramReporterProvider, histogramRecorderProvider, executorServiceProvider));
    this.statisticsConfigProvider = DoubleCheck.provider(p1_2.b(divDependenciesParam));
    this.viewPoolProvider = DoubleCheck.provider(y_2.a(statisticsConfigProvider));
  }

  @Override
  public com.yandex.div.histogram.y_2 a() {
    // Read from divDependencies on every call; this component does not cache it.
    return s1_2.c(divDependencies);
  }

  @Override
  public pc.c histogramRecorder() {
    // Goes to the factory on every call, with the reporter taken straight from divDependencies
    // rather than through histogramRecorderProvider. Only the config and clock singletons are
    // shared with the recorder used by histogramProvider.
    return v_2.c(r1_2.c(divDependencies), histogramConfigProvider, histogramClockProvider);
  }

  @Override
  public com.yandex.div.histogram.k histogram() {
    return histogramProvider.get();
  }

  @Override
  public ScopedComponent.Builder scopedComponentBuilder() {
    return new ScopedComponentBuilderImpl(divComponentImpl);
  }

  @Override
  public ExecutorService executorService() {
    // Taken from divDependencies on every call, not through executorServiceProvider.
    return q1_2.b(divDependencies);
  }

  @Override
  public com.yandex.div.histogram.z_2 histogramConfig() {
    return histogramConfigProvider.get();
  }

  @Override
  public mb.g divStorage() {
    return divStorageProvider.get();
  }

  /**
   * The field serves the accessors that read divDependencies on each call (a(),
   * histogramRecorder(), executorService()). initialize works only from the parameters.
   */
  private DivComponentImpl(o1_2 divDependenciesParam, Context contextParam) {
    this.divDependencies = divDependenciesParam;
    initialize(divDependenciesParam, contextParam);
  }

  /**
   * One instance per build() of a scoped builder. Its DoubleCheck providers are singletons for
   * this instance only. Everything reached through divComponentImpl is shared by all scoped
   * components of the same root.
   */
  private static final class ScopedComponentImpl implements ScopedComponent {
    private Provider<ContextThemeWrapper> contextThemeWrapperProvider;

    private Provider<Integer> themeResIdProvider;

    private Provider<Boolean> contextWrapperFlagProvider;

    private Provider<Context> themedContextProvider;

    private Provider<Boolean> viewPoolFlagProvider;

    private Provider<Boolean> viewPoolProfilingFlagProvider;

    private Provider<xc.i.b> viewPoolSettingsProvider;

    private Provider<xc.i> viewPoolFactoryProvider;

    private Provider<xc.h> divViewPoolProvider;

    private Provider<r0_2> validatorProvider;

    private Provider<v0_2> viewFactoryProvider;

    private Provider<zb.e> imageLoaderProvider;

    private Provider<com.yandex.div.core.view2.divs.p_2> backgroundBinderProvider;

    private Provider<com.yandex.div.core.view2.z_2> divViewCreatorProvider;

    private Provider<y1_2> stateChangeListenerProvider;

    private Provider<com.yandex.div.core.w_2> divLoggerProvider;

    private Provider<e2_2> visibilityListenerProvider;

    private Provider<com.yandex.div.core.x_2> actionHandlerProvider;

    private Provider<Boolean> actionFlagProvider;

    private Provider<Boolean> menuFlagProvider;

    private Provider<com.yandex.div.core.view2.divs.k> actionDispatchProvider;

    private Provider<z0_2> visibilityDispatcherProvider;

    private Provider<b1_2> visibilityTrackerProvider;

    private Provider<h0_2> imagePreloaderProvider;

    private Provider<i1_2> customViewAdapterProvider;

    private Provider<List<? extends xb.d>> extensionHandlersProvider;

    private Provider<xb.a> extensionControllerProvider;

    private Provider<v1_2> divPreloaderProvider;

    private Provider<bc.e> stateSwitcherProvider;

    private Provider<Boolean> hyphenationFlagProvider;

    private Provider<Boolean> accessibilityFlagProvider;

    private Provider<Boolean> layoutFlagProvider;

    private Provider<com.yandex.div.core.view2.divs.m_2> actionBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.y_2> focusBinderProvider;

    private Provider<com.yandex.div.core.view2.b0_2> layoutHelperProvider;

    private Provider<com.yandex.div.core.view2.divs.r_2> divBaseBinderProvider;

    private Provider<yb.b> typefaceProvider;

    private Provider<yb.b> displayTypefaceProvider;

    private Provider<p0_2> typefaceResolverProvider;

    private Provider<Boolean> ellipsisFlagProvider;

    private Provider<w0_2> divTextBinderProvider;

    private Provider<sb.i> patchCacheProvider;

    private Provider<sb.l_2> patchManagerProvider;

    private Provider<e0_2> divBinderProvider;

    private Provider<hc.i> errorCollectorsProvider;

    private Provider<com.yandex.div.core.view2.divs.t_2> divContainerBinderProvider;

    private Provider<o0_2> divSeparatorBinderProvider;

    private Provider<com.yandex.div.core.u_2> downloaderProvider;

    private Provider<k0_2> divDownloaderProvider;

    private Provider<f0_2> divImageBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.a0_2> divGifImageBinderProvider;

    private Provider<d0_2> divGridBinderProvider;

    private Provider<DivGalleryBinder> divGalleryBinderProvider;

    private Provider<c1_2> pagerIndicatorConnectorProvider;

    private Provider<DivPagerBinder> divPagerBinderProvider;

    private Provider<com.yandex.div.internal.widget.tabs.t_2> tabTextStyleProvider;

    private Provider<com.yandex.div.core.view2.divs.tabs.j> divTabsBinderProvider;

    private Provider<ed.e> stateCacheProvider;

    private Provider<com.yandex.div.core.state.o_2> temporaryStateCacheProvider;

    private Provider<t0_2> divStateBinderProvider;

    private Provider<k1_2> divCustomContainerProvider;

    private Provider<com.yandex.div.core.view2.divs.w_2> divCustomBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.h0_2> divIndicatorBinderProvider;

    private Provider<wb.f> preprocessorProvider;

    private Provider<ub.i> expressionsRuntimeProvider;

    private Provider<wb.g> variableBinderProvider;

    private Provider<Boolean> visualErrorsFlagProvider;

    private Provider<q0_2> divSliderBinderProvider;

    private Provider<wb.i> twoWayBinderProvider;

    private Provider<j0_2> divInputBinderProvider;

    private Provider<m0_2> divSelectBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.z0_2> divVideoBinderProvider;

    private Provider<ac.b> timerControllerProvider;

    private Provider<com.yandex.div.core.player.f> playerProvider;

    private Provider<com.yandex.div.core.state.f> stateManagerProvider;

    private Provider<pc.a> histogramReporterProvider;

    private Provider<RenderScript> renderScriptProvider;

    private Provider<Boolean> stateChangeFlagProvider;

    private final ScopedComponentImpl scopedComponentImpl = this;

    private final DivComponentImpl divComponentImpl;

    private final com.yandex.div.core.a0_2 divDependencies;

    private final wb.f preprocessor;

    private final e1_2 divConfig;

    /**
     * Same ordering rule as the root's initialize. The root fields read here (viewPoolProvider,
     * divStorageProvider, executorServiceProvider, histogramRecorderProvider) are already set,
     * because scopedComponentBuilder() can only be called on a root whose constructor has finished.
     */
    private void initialize(com.yandex.div.core.a0_2 divDependenciesParam,
        ContextThemeWrapper contextThemeWrapperParam, Integer themeResIdParam,
        e1_2 divConfigParam, wb.f preprocessorParam) {
      this.contextThemeWrapperProvider = InstanceFactory.create(contextThemeWrapperParam);
      this.themeResIdProvider = InstanceFactory.create(themeResIdParam);
      this.contextWrapperFlagProvider = com.yandex.div.core.z0_2.a(divDependenciesParam);
      // Cached once per scoped component. It combines the wrapper, theme id and flag supplied when
      // this scope was built.
      this.themedContextProvider = DoubleCheck.provider(j.a(contextThemeWrapperProvider, themeResIdProvider, contextWrapperFlagProvider));
      this.viewPoolFlagProvider = com.yandex.div.core.b1_2.a(divDependenciesParam);
      this.viewPoolProfilingFlagProvider = com.yandex.div.core.c1_2.a(divDependenciesParam);
      this.viewPoolSettingsProvider = s0_2.a(divDependenciesParam);
      this.viewPoolFactoryProvider = DoubleCheck.provider(l_2.a(viewPoolProfilingFlagProvider, viewPoolSettingsProvider));
      // Takes the root's viewPoolProvider, so all scoped components of one root share that
      // instance. The flags and the pool factory, by contrast, are per scope.
      this.divViewPoolProvider = DoubleCheck.provider(k.a(viewPoolFlagProvider, viewPoolFactoryProvider, divComponentImpl.viewPoolProvider));
      this.validatorProvider = DoubleCheck.provider(com.yandex.div.core.view2.s0_2.a());
      this.viewFactoryProvider = DoubleCheck.provider(com.yandex.div.core.view2.w0_2.a(themedContextProvider, divViewPoolProvider, validatorProvider));
      this.imageLoaderProvider = com.yandex.div.core.p0_2.a(divDependenciesParam);
      this.backgroundBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.q_2.a(imageLoaderProvider));
      // The view creator and the binder depend on each other, so both are set through delegates below.
      this.divViewCreatorProvider = new DelegateFactory<>();
      this.stateChangeListenerProvider = com.yandex.div.core.q0_2.a(divDependenciesParam);
      this.divLoggerProvider = com.yandex.div.core.f0_2.a(divDependenciesParam);
      this.visibilityListenerProvider = n0_2.a(divDependenciesParam);
      this.actionHandlerProvider = com.yandex.div.core.b0_2.a(divDependenciesParam);
      this.actionFlagProvider = a1_2.a(divDependenciesParam);
      this.menuFlagProvider = d1_2.a(divDependenciesParam);
      // The storage here is the root singleton, not a per-scope one.
      this.actionDispatchProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.l_2.a(divComponentImpl.divStorageProvider, actionFlagProvider, menuFlagProvider));
      this.visibilityDispatcherProvider = DoubleCheck.provider(com.yandex.div.core.view2.a1_2.a(divLoggerProvider, visibilityListenerProvider, actionHandlerProvider, actionDispatchProvider));
      this.visibilityTrackerProvider = DoubleCheck.provider(com.yandex.div.core.view2.c1_2.a(com.yandex.div.core.view2.k1_2.a(), visibilityDispatcherProvider));
      this.imagePreloaderProvider = DoubleCheck.provider(com.yandex.div.core.view2.j0_2.a(imageLoaderProvider));
      this.customViewAdapterProvider = g0_2.a(divDependenciesParam);
      this.extensionHandlersProvider = com.yandex.div.core.o0_2.a(divDependenciesParam);
      this.extensionControllerProvider = DoubleCheck.provider(xb.b.a(extensionHandlersProvider));
      this.divPreloaderProvider = DoubleCheck.provider(g.a(imagePreloaderProvider, customViewAdapterProvider, extensionControllerProvider));
      // Receives the still-empty view creator placeholder. It is only stored here, not resolved,
      // so the order against its setDelegate below holds.
      this.stateSwitcherProvider = DoubleCheck.provider(bc.g.a(divViewCreatorProvider, stateChangeListenerProvider, visibilityTrackerProvider, divPreloaderProvider));
      this.hyphenationFlagProvider = x0_2.a(divDependenciesParam);
      this.accessibilityFlagProvider = com.yandex.div.core.v0_2.a(divDependenciesParam);
      this.layoutFlagProvider = com.yandex.div.core.t0_2.a(divDependenciesParam);
      this.actionBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.o_2.a(actionHandlerProvider, divLoggerProvider, actionDispatchProvider, hyphenationFlagProvider, accessibilityFlagProvider, layoutFlagProvider));
      this.focusBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.z_2.a(actionBinderProvider));
      this.layoutHelperProvider = DoubleCheck.provider(com.yandex.div.core.view2.c0_2.a(layoutFlagProvider));
      this.divBaseBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.s_2.a(backgroundBinderProvider, stateSwitcherProvider, extensionControllerProvider, focusBinderProvider, layoutHelperProvider));
      this.typefaceProvider = com.yandex.div.core.r0_2.a(divDependenciesParam);
      this.displayTypefaceProvider = com.yandex.div.core.d0_2.a(divDependenciesParam);
      this.typefaceResolverProvider = DoubleCheck.provider(com.yandex.div.core.view2.q0_2.a(typefaceProvider, displayTypefaceProvider));
      this.ellipsisFlagProvider = com.yandex.div.core.w0_2.a(divDependenciesParam);
      this.divTextBinderProvider = DoubleCheck.provider(y0_2.a(divBaseBinderProvider, typefaceResolverProvider, imageLoaderProvider, ellipsisFlagProvider));
      this.patchCacheProvider = DoubleCheck.provider(sb.j.a());
      this.patchManagerProvider = DoubleCheck.provider(sb.m_2.a(patchCacheProvider, divViewCreatorProvider));
      // This is a placeholder because the container, grid, gallery, pager and state binders below
      // take it as a dependency, while the binder set at the end of initialize takes them. Passing
      // the placeholder along is fine, but resolving it before then throws.
      this.divBinderProvider = new DelegateFactory<>();
      this.errorCollectorsProvider = DoubleCheck.provider(hc.j.a());
      this.divContainerBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.v_2.a(divBaseBinderProvider, viewFactoryProvider, patchManagerProvider, patchCacheProvider, divBinderProvider, errorCollectorsProvider));
      this.divSeparatorBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.p0_2.a(divBaseBinderProvider));
      this.downloaderProvider = com.yandex.div.core.e0_2.a(divDependenciesParam);
      // Uses the root's executor provider, so downloads from every scope go through the same
      // source of ExecutorService.
      this.divDownloaderProvider = DoubleCheck.provider(com.yandex.div.core.view2.m0_2.a(downloaderProvider, divComponentImpl.executorServiceProvider));
      this.divImageBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.g0_2.a(divBaseBinderProvider, imageLoaderProvider, divDownloaderProvider, errorCollectorsProvider));
      this.divGifImageBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.c0_2.a(divBaseBinderProvider, imageLoaderProvider, divDownloaderProvider, errorCollectorsProvider));
      this.divGridBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.e0_2.a(divBaseBinderProvider, patchManagerProvider, patchCacheProvider, divBinderProvider));
      this.divGalleryBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.gallery.a.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, patchCacheProvider));
      this.pagerIndicatorConnectorProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.d1_2.a());
      this.divPagerBinderProvider = DoubleCheck.provider(l0_2.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, patchCacheProvider, actionBinderProvider, pagerIndicatorConnectorProvider));
      this.tabTextStyleProvider = DoubleCheck.provider(i.a(typefaceProvider));
      this.divTabsBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.tabs.l_2.a(divBaseBinderProvider, viewFactoryProvider, divViewPoolProvider, tabTextStyleProvider, actionBinderProvider, divLoggerProvider, visibilityTrackerProvider, patchCacheProvider, themedContextProvider));
      this.stateCacheProvider = com.yandex.div.core.l0_2.a(divDependenciesParam);
      this.temporaryStateCacheProvider = DoubleCheck.provider(com.yandex.div.core.state.p_2.a());
      this.divStateBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.v0_2.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, stateCacheProvider, temporaryStateCacheProvider, actionBinderProvider, patchManagerProvider, patchCacheProvider, divLoggerProvider, visibilityTrackerProvider, errorCollectorsProvider));
      this.divCustomContainerProvider = com.yandex.div.core.h0_2.a(divDependenciesParam);
      // Unlike the binders around it, this has no DoubleCheck, so no instance is cached at this
      // level.
      this.divCustomBinderProvider = com.yandex.div.core.view2.divs.x_2.a(divBaseBinderProvider, divCustomContainerProvider, customViewAdapterProvider, extensionControllerProvider);
      // Also unscoped; it shares pagerIndicatorConnectorProvider with the pager binder so both
      // reach the same connector within this scope.
      this.divIndicatorBinderProvider = i0_2.a(divBaseBinderProvider, pagerIndicatorConnectorProvider);
      this.preprocessorProvider = InstanceFactory.create(preprocessorParam);
      this.expressionsRuntimeProvider = DoubleCheck.provider(ub.k.a(preprocessorProvider, actionHandlerProvider, errorCollectorsProvider, divLoggerProvider));
      this.variableBinderProvider = DoubleCheck.provider(wb.h.a(errorCollectorsProvider, expressionsRuntimeProvider));
      this.visualErrorsFlagProvider = com.yandex.div.core.c0_2.a(divDependenciesParam);
      // Unscoped, like divCustomBinderProvider and divIndicatorBinderProvider.
      this.divSliderBinderProvider = com.yandex.div.core.view2.divs.s0_2.a(divBaseBinderProvider, divLoggerProvider, typefaceProvider, variableBinderProvider, errorCollectorsProvider, visualErrorsFlagProvider);
      this.twoWayBinderProvider = DoubleCheck.provider(wb.j.a(errorCollectorsProvider, expressionsRuntimeProvider));
      this.divInputBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.k0_2.a(divBaseBinderProvider, typefaceResolverProvider, twoWayBinderProvider, errorCollectorsProvider));
      this.divSelectBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.n0_2.a(divBaseBinderProvider, typefaceResolverProvider, twoWayBinderProvider, errorCollectorsProvider));
      this.divVideoBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.b1_2.a(divBaseBinderProvider, variableBinderProvider, actionHandlerProvider));
      // Fills the placeholder created above, so it must run after every provider it lists has
      // been assigned. It may run only once, since DelegateFactory throws if a delegate is already
      // set. No get() on divBinderProvider, or on any DoubleCheck that holds it, may happen
      // earlier in initialize, or the empty delegate throws IllegalStateException.
      DelegateFactory.setDelegate(divBinderProvider, DoubleCheck.provider(com.yandex.div.core.view2.f0_2.a(validatorProvider, divTextBinderProvider, divContainerBinderProvider, divSeparatorBinderProvider, divImageBinderProvider, divGifImageBinderProvider, divGridBinderProvider, divGalleryBinderProvider, divPagerBinderProvider, divTabsBinderProvider, divStateBinderProvider, divCustomBinderProvider, divIndicatorBinderProvider, divSliderBinderProvider, divInputBinderProvider, divSelectBinderProvider, divVideoBinderProvider, extensionControllerProvider, pagerIndicatorConnectorProvider)));
      // Closes the view creator cycle only after divBinderProvider has been filled. The state
      // switcher and the patch manager already hold this placeholder. That works
      // because DoubleCheck defers construction until the first get(), which comes after
      // initialize returns.
      DelegateFactory.setDelegate(divViewCreatorProvider, DoubleCheck.provider(com.yandex.div.core.view2.a0_2.a(viewFactoryProvider, divBinderProvider)));
      this.timerControllerProvider = DoubleCheck.provider(ac.c.a(actionHandlerProvider, errorCollectorsProvider));
      this.playerProvider = DoubleCheck.provider(com.yandex.div.core.player.g.a());
      this.stateManagerProvider = DoubleCheck.provider(com.yandex.div.core.state.g.a(stateCacheProvider, temporaryStateCacheProvider));
      // Wraps the root's uncached recorder provider. The DoubleCheck here means this scope keeps
      // one reporter built from one recorder.
      this.histogramReporterProvider = DoubleCheck.provider(r_2.a(divComponentImpl.histogramRecorderProvider));
      this.renderScriptProvider = DoubleCheck.provider(h.a(contextThemeWrapperProvider));
      // Nothing in this scope reads this flag; the per-view transitionHolderProvider does.
      this.stateChangeFlagProvider = com.yandex.div.core.y0_2.a(divDependenciesParam);
    }

    @Override
    public ViewComponent.Builder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(divComponentImpl, scopedComponentImpl);
    }

    @Override
    public com.yandex.div.core.x_2 actionHandler() {
      return com.yandex.div.core.b0_2.c(divDependencies);
    }

    @Override
    public b1_2 visibilityTracker() {
      return visibilityTrackerProvider.get();
    }

    @Override
    public bc.e stateSwitcher() {
      return stateSwitcherProvider.get();
    }

    @Override
    public boolean a() {
      return divDependencies.u();
    }

    @Override
    public com.yandex.div.core.player.f player() {
      return playerProvider.get();
    }

    @Override
    public z0_2 visibilityDispatcher() {
      return visibilityDispatcherProvider.get();
    }

    @Override
    public e1_2 divConfig() {
      // Returns the exact object given to the builder.
      return divConfig;
    }

    @Override
    public com.yandex.div.core.view2.z_2 divViewCreator() {
      return divViewCreatorProvider.get();
    }

    @Override
    public ac.b timerController() {
      return timerControllerProvider.get();
    }

    @Override
    public com.yandex.div.core.state.e g() {
      return com.yandex.div.core.m0_2.c(divDependencies);
    }

    @Override
    public com.yandex.div.core.w_2 divLogger() {
      return com.yandex.div.core.f0_2.c(divDependencies);
    }

    @Override
    public sb.g i() {
      return com.yandex.div.core.j0_2.c(divDependencies);
    }

    @Override
    public f1_2 j() {
      // Returns a new instance on every call, so callers share no state through it.
      return new f1_2();
    }

    @Override
    public wb.f preprocessor() {
      // Returns the preprocessor given to the builder, the same one preprocessorProvider wraps for
      // the expressions runtime.
      return preprocessor;
    }

    @Override
    public k1_2 divCustomContainer() {
      return com.yandex.div.core.h0_2.c(divDependencies);
    }

    @Override
    public RenderScript renderScript() {
      return renderScriptProvider.get();
    }

    @Override
    public com.yandex.div.core.state.f stateManager() {
      return stateManagerProvider.get();
    }

    @Override
    public l1_2 o() {
      return com.yandex.div.core.i0_2.c(divDependencies);
    }

    @Override
    public DivPlayerFactory divPlayerFactory() {
      return com.yandex.div.core.k0_2.c(divDependencies);
    }

    @Override
    public v1_2 divPreloader() {
      return divPreloaderProvider.get();
    }

    @Override
    public pc.a histogramReporter() {
      return histogramReporterProvider.get();
    }

    @Override
    public xb.a extensionController() {
      return extensionControllerProvider.get();
    }

    @Override
    public h0_2 imagePreloader() {
      return imagePreloaderProvider.get();
    }

    @Override
    public com.yandex.div.core.state.o_2 temporaryStateCache() {
      return temporaryStateCacheProvider.get();
    }

    @Override
    public i1_2 customViewAdapter() {
      // Reads from divDependencies on every call, not through customViewAdapterProvider.
      return divDependencies.f();
    }

    @Override
    public sb.l_2 patchManager() {
      return patchManagerProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.divs.m_2 actionBinder() {
      return actionBinderProvider.get();
    }

    @Override
    public ub.i expressionsRuntime() {
      return expressionsRuntimeProvider.get();
    }

    @Override
    public e0_2 divBinder() {
      return divBinderProvider.get();
    }

    private ScopedComponentImpl(DivComponentImpl divComponentImplParam,
        com.yandex.div.core.a0_2 divDependenciesParam, ContextThemeWrapper contextThemeWrapperParam,
        Integer themeResIdParam, e1_2 divConfigParam, wb.f preprocessorParam) {
      this.divComponentImpl = divComponentImplParam;
      this.divDependencies = divDependenciesParam;
      this.preprocessor = preprocessorParam;
      this.divConfig = divConfigParam;
      initialize(divDependenciesParam, contextThemeWrapperParam, themeResIdParam, divConfigParam, preprocessorParam);
    }
  }

  /**
   * One instance per Div2View. Its DoubleCheck providers are singletons per view. Binders, error
   * collectors and flags come from the scoped component and are shared by all views built from it.
   */
  private static final class ViewComponentImpl implements ViewComponent {
    private Provider<com.yandex.div.core.view2.x0_2> releaseViewVisitorProvider;

    private Provider<com.yandex.div.core.view2.n0_2> divViewRecyclerProvider;

    private Provider<Div2View> divViewProvider;

    private Provider<com.yandex.div.core.view2.divs.widgets.o_2> releaseHelperProvider;

    private Provider<jc.a> divTransitionBuilderProvider;

    private Provider<jc.c> divChangeTransitionProvider;

    private Provider<jc.e> transitionHolderProvider;

    private Provider<jc.f> bindingTrackerProvider;

    private Provider<h1_2> viewIdsProvider;

    private Provider<hc.n_2> errorMonitorProvider;

    private final ViewComponentImpl viewComponentImpl = this;

    private final DivComponentImpl divComponentImpl;

    private final ScopedComponentImpl scopedComponentImpl;

    private void initialize(Div2View div2ViewParam) {
      this.releaseViewVisitorProvider = DoubleCheck.provider(com.yandex.div.core.view2.y0_2.a());
      this.divViewRecyclerProvider = DoubleCheck.provider(com.yandex.div.core.view2.o0_2.a(scopedComponentImpl.contextThemeWrapperProvider, releaseViewVisitorProvider));
      // Wraps the view passed to the builder. InstanceFactory rejects null, but the builder's
      // checkNotNull has already caught it.
      this.divViewProvider = InstanceFactory.create(div2ViewParam);
      this.releaseHelperProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.widgets.p_2.a(divViewProvider, scopedComponentImpl.customViewAdapterProvider, scopedComponentImpl.extensionControllerProvider));
      this.divTransitionBuilderProvider = DoubleCheck.provider(jc.b.a(divViewProvider, scopedComponentImpl.divBinderProvider));
      this.divChangeTransitionProvider = DoubleCheck.provider(jc.d.a(divViewProvider, scopedComponentImpl.divBinderProvider));
      this.transitionHolderProvider = DoubleCheck.provider(o_2.a(scopedComponentImpl.stateChangeFlagProvider, divTransitionBuilderProvider, divChangeTransitionProvider));
      this.bindingTrackerProvider = DoubleCheck.provider(jc.g.a(divViewProvider));
      this.viewIdsProvider = DoubleCheck.provider(com.yandex.div.core.view2.i1_2.a());
      // Combines the scope-wide error collectors with this view's own id holder, so errors
      // gathered across the scope are monitored per view.
      this.errorMonitorProvider = DoubleCheck.provider(hc.p_2.a(scopedComponentImpl.errorCollectorsProvider, scopedComponentImpl.visualErrorsFlagProvider, viewIdsProvider));
    }

    @Override
    public hc.n_2 errorMonitor() {
      return errorMonitorProvider.get();
    }

    @Override
    public jc.e transitionHolder() {
      return transitionHolderProvider.get();
    }

    @Override
    public hc.i errorCollectors() {
      // Returns the scope's error collectors, so every view of this scope gets the same instance
      // that errorMonitorProvider uses.
      return scopedComponentImpl.errorCollectorsProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.n0_2 divViewRecycler() {
      return divViewRecyclerProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.x0_2 releaseViewVisitor() {
      return releaseViewVisitorProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.divs.widgets.o_2 releaseHelper() {
      return releaseHelperProvider.get();
    }

    @Override
    public h1_2 viewIds() {
      return viewIdsProvider.get();
    }

    @Override
    public jc.f bindingTracker() {
      return bindingTrackerProvider.get();
    }

    private ViewComponentImpl(DivComponentImpl divComponentImplParam,
        ScopedComponentImpl scopedComponentImplParam, Div2View div2ViewParam) {
      this.divComponentImpl = divComponentImplParam;
      this.scopedComponentImpl = scopedComponentImplParam;
      initialize(div2ViewParam);
    }
  }

  /**
   * The builder can be reused. Each build() gives a fresh view component with its own per-view
   * singletons, but they share one scoped component.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponent.Builder {
    private Div2View div2View;

    private final DivComponentImpl divComponentImpl;

    private final ScopedComponentImpl scopedComponentImpl;

    @Override
    public ViewComponentBuilderImpl div2View(Div2View div2ViewParam) {
      // A null view throws NullPointerException here. If div2View() is never called, build()
      // throws IllegalStateException.
      this.div2View = Preconditions.checkNotNull(div2ViewParam);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(div2View, Div2View.class);
      return new ViewComponentImpl(divComponentImpl, scopedComponentImpl, div2View);
    }

    private ViewComponentBuilderImpl(DivComponentImpl divComponentImplParam,
        ScopedComponentImpl scopedComponentImplParam) {
      this.divComponentImpl = divComponentImplParam;
      this.scopedComponentImpl = scopedComponentImplParam;
    }
  }

  private static final class ScopedComponentBuilderImpl implements ScopedComponent.Builder {
    private ContextThemeWrapper contextThemeWrapper;

    private com.yandex.div.core.a0_2 divDependencies;

    private Integer themeResId;

    private e1_2 divConfig;

    private wb.f preprocessor;

    private final DivComponentImpl divComponentImpl;

    /**
     * All five setters must be called before build(); a missing one fails with
     * IllegalStateException naming that type. Calling a setter again replaces the earlier value.
     * Calling build() twice yields two independent scoped components with separate singletons.
     */
    @Override
    public ScopedComponent build() {
      Preconditions.checkBuilderRequirement(contextThemeWrapper, ContextThemeWrapper.class);
      Preconditions.checkBuilderRequirement(divDependencies, com.yandex.div.core.a0_2.class);
      Preconditions.checkBuilderRequirement(themeResId, Integer.class);
      Preconditions.checkBuilderRequirement(divConfig, e1_2.class);
      Preconditions.checkBuilderRequirement(preprocessor, wb.f.class);
      return new ScopedComponentImpl(divComponentImpl, divDependencies, contextThemeWrapper, themeResId, divConfig, preprocessor);
    }

    @Override
    public ScopedComponentBuilderImpl contextThemeWrapper(ContextThemeWrapper contextThemeWrapperParam) {
      this.contextThemeWrapper = Preconditions.checkNotNull(contextThemeWrapperParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl dependencies(com.yandex.div.core.a0_2 divDependenciesParam) {
      this.divDependencies = Preconditions.checkNotNull(divDependenciesParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl divConfig(e1_2 divConfigParam) {
      this.divConfig = Preconditions.checkNotNull(divConfigParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl preprocessor(wb.f preprocessorParam) {
      this.preprocessor = Preconditions.checkNotNull(preprocessorParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl themeResId(int themeResIdParam) {
      // The int is autoboxed, so this check can never fail. A missing call to themeResId() is
      // caught only by the requirement check in build().
      this.themeResId = Preconditions.checkNotNull(themeResIdParam);
      return this;
    }

    private ScopedComponentBuilderImpl(DivComponentImpl divComponentImplParam) {
      this.divComponentImpl = divComponentImplParam;
    }
  }

  private static final class DivComponentBuilderImpl implements DivComponent.Builder {
    private Context context;

    private o1_2 divDependencies;

    /**
     * Both setters must have been called. Each build() creates a separate root with its own
     * storage, histogram and view pool singletons.
     */
    @Override
    public DivComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(divDependencies, o1_2.class);
      return new DivComponentImpl(divDependencies, context);
    }

    @Override
    public DivComponentBuilderImpl context(Context contextParam) {
      // A null context throws NullPointerException here rather than failing later in build().
      this.context = Preconditions.checkNotNull(contextParam);
      return this;
    }

    @Override
    public DivComponentBuilderImpl dependencies(o1_2 divDependenciesParam) {
      this.divDependencies = Preconditions.checkNotNull(divDependenciesParam);
      return this;
    }
  }
}
