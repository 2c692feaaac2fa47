/*
 * Builds a three-level graph of Dagger providers for Div rendering: one root per builder call, any
 * number of scoped components per root, and any number of view components per scoped component.
 * Each level is made by a builder that null-checks every argument and requires all of them before
 * build(). A child level keeps a reference to its parent and reads the parent's provider fields
 * directly, so every child of one parent shares the parent's cached instances instead of building
 * its own. Within each initialize, providers are assigned in dependency order. DoubleCheck
 * wrappers create their instance on the first get() and return that same instance afterwards. Two
 * cycles in the scoped level are closed by DelegateFactory placeholders, which are filled at the
 * end of its initialize.
 */
package div.component;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.ActionFlagFactory;
import com.yandex.div.core.CustomViewAdapter;
import com.yandex.div.core.CustomViewAdapterFactory;
import com.yandex.div.core.DivCustomContainer;
import com.yandex.div.core.DivDependencies;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.ExecutorServiceFactory;
import com.yandex.div.core.HistogramConfigFactory;
import com.yandex.div.core.HistogramReporterFactory;
import com.yandex.div.core.HyphenationFlagFactory;
import com.yandex.div.core.MenuFlagFactory;
import com.yandex.div.core.StateChangeListener;
import com.yandex.div.core.StatisticsConfigFactory;
import com.yandex.div.core.ViewPoolSettingsFactory;
import com.yandex.div.core.VisibilityListener;
import com.yandex.div.core.VisibilityListenerFactory;
import com.yandex.div.core.e1_2;
import com.yandex.div.core.f1_2;
import com.yandex.div.core.l1_2;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.s1_2;
import com.yandex.div.core.u1_2;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivDownloader;
import com.yandex.div.core.view2.ImagePreloader;
import com.yandex.div.core.view2.TypefaceResolver;
import com.yandex.div.core.view2.Validator;
import com.yandex.div.core.view2.ViewFactory;
import com.yandex.div.core.view2.ViewIds;
import com.yandex.div.core.view2.VisibilityDispatcher;
import com.yandex.div.core.view2.VisibilityTracker;
import com.yandex.div.core.view2.divs.DivGridBinder;
import com.yandex.div.core.view2.divs.DivImageBinder;
import com.yandex.div.core.view2.divs.DivIndicatorBinderFactory;
import com.yandex.div.core.view2.divs.DivInputBinder;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.DivSelectBinder;
import com.yandex.div.core.view2.divs.DivSeparatorBinder;
import com.yandex.div.core.view2.divs.DivSliderBinder;
import com.yandex.div.core.view2.divs.DivStateBinder;
import com.yandex.div.core.view2.divs.DivTextBinder;
import com.yandex.div.core.view2.divs.DivTextBinderFactory;
import com.yandex.div.core.view2.divs.PagerIndicatorConnector;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.l0_2;
import com.yandex.div.core.view2.e0_2;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Root level of the graph. Its DoubleCheck providers cache one instance per root, so two roots
 * built from two builder calls have separate storage, histogram and view pool instances. The
 * nested components read its fields through their divComponentImpl reference.
 */
@DaggerGenerated
public final class DivComponentImpl implements DivComponent {
  /**
   * InstanceFactory returns the builder's Context object on every get(). Its only reader in the
   * root is the storage factory.
   */
  private Provider<Context> contextProvider;

  /**
   * Not cached at this level. Its only reader in this file is the storage factory.
   */
  private Provider<mb.e> divConfigProvider;

  private Provider<mb.DivStorage> divStorageProvider;

  private Provider<com.yandex.div.histogram.HistogramConfig> histogramConfigProvider;

  private Provider<com.yandex.div.histogram.HistogramReporter> histogramReporterProvider;

  private Provider<com.yandex.div.histogram.HistogramClock> histogramClockProvider;

  /**
   * This provider has a different type from the scoped histogramReporterProvider, which wraps it.
   */
  private Provider<pc.HistogramRecorder> histogramRecorderProvider;

  /**
   * Also passed to the scoped divDownloaderProvider. executorService() does not read it; it goes
   * to divDependencies on each call.
   */
  private Provider<ExecutorService> executorServiceProvider;

  /**
   * DoubleCheck here means histogram() returns one instance for the life of this root.
   */
  private Provider<com.yandex.div.histogram.Histogram> histogramProvider;

  private Provider<com.yandex.div.histogram.StatisticsConfig> statisticsConfigProvider;

  /**
   * Handed to every scoped divViewPoolProvider, so all scopes of one root see the same cached
   * pool.
   */
  private Provider<xc.ViewPool> viewPoolProvider;

  /**
   * This self reference is handed to child builders (see scopedComponentBuilder()), so children can
   * reach root providers such as viewPoolProvider, divStorageProvider and executorServiceProvider.
   */
  private final DivComponentImpl divComponentImpl = this;

  private final DivDependencies divDependencies;

  /**
   * A new builder on each call. Set context(...) and dependencies(...), then call build(); build()
   * throws IllegalStateException if either was not set.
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
  private void initialize(DivDependencies divDependenciesParam, Context contextParam) {
    // The builder has already rejected a null context. Dagger's InstanceFactory.create also
    // refuses null.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.divConfigProvider = u1_2.a(divDependenciesParam);
    // DoubleCheck gives one storage instance per root component. It is built lazily on the first
    // get(), then shared with every scoped component through divComponentImpl.
    this.divStorageProvider = DoubleCheck.provider(DivStorageFactory.a(contextProvider, divConfigProvider));
    // Cached, so histogramConfig() and every histogramRecorder() call share this one config
    // object.
    this.histogramConfigProvider = DoubleCheck.provider(HistogramConfigFactory.a(divDependenciesParam));
    // Not wrapped, so this level caches no reporter.
    this.histogramReporterProvider = HistogramReporterFactory.a(divDependenciesParam);
    this.histogramClockProvider = DoubleCheck.provider(com.yandex.div.histogram.HistogramClockFactory.a());
    // Not wrapped in DoubleCheck, so nothing is cached at this level. histogramProvider and the
    // scoped histogramReporterProvider each take a value from it when they are first constructed.
    this.histogramRecorderProvider = HistogramRecorderFactory.a(histogramReporterProvider, histogramConfigProvider, histogramClockProvider);
    // Not wrapped either. Each reader calls through to the dependencies when it asks for a value.
    this.executorServiceProvider = ExecutorServiceFactory.a(divDependenciesParam);
    // One Histogram per root. It is built on the first histogram() call from the reporter,
    // recorder and executor providers above.
    this.histogramProvider = DoubleCheck.provider(HistogramFactory.a(histogramReporterProvider, histogramRecorderProvider, executorServiceProvider));
    this.statisticsConfigProvider = DoubleCheck.provider(StatisticsConfigFactory.b(divDependenciesParam));
    // Must come after statisticsConfigProvider. It is cached once per root and shared with every
    // scope.
    this.viewPoolProvider = DoubleCheck.provider(ViewPoolFactory.a(statisticsConfigProvider));
  }

  /**
   * Does not cache. It asks divDependencies through s1_2.c on every call.
   */
  @Override
  public com.yandex.div.histogram.y_2 a() {
    return s1_2.c(divDependencies);
  }

  /**
   * Does not use histogramRecorderProvider. It calls HistogramRecorderFactory.c with a reporter
   * taken from divDependencies and the root's cached config and clock providers.
   */
  @Override
  public pc.HistogramRecorder histogramRecorder() {
    return HistogramRecorderFactory.c(HistogramReporterFactory.c(divDependencies), histogramConfigProvider, histogramClockProvider);
  }

  /**
   * Resolves the DoubleCheck. The first call builds the histogram, and later calls return that
   * same object.
   */
  @Override
  public com.yandex.div.histogram.Histogram histogram() {
    return histogramProvider.get();
  }

  /**
   * Each call gives a fresh builder. Every scoped component built from it has its own DoubleCheck
   * caches but shares this root's providers.
   */
  @Override
  public ScopedComponent.Builder scopedComponentBuilder() {
    return new ScopedComponentBuilderImpl(divComponentImpl);
  }

  /**
   * Goes to divDependencies on each call instead of executorServiceProvider, so nothing is cached
   * here.
   */
  @Override
  public ExecutorService executorService() {
    return ExecutorServiceFactory.b(divDependencies);
  }

  @Override
  public com.yandex.div.histogram.HistogramConfig histogramConfig() {
    return histogramConfigProvider.get();
  }

  /**
   * Returns the same storage instance that every scoped ActionDispatch of this root receives.
   */
  @Override
  public mb.DivStorage divStorage() {
    return divStorageProvider.get();
  }

  /**
   * The field serves the accessors that read divDependencies on each call (a(),
   * histogramRecorder(), executorService()). initialize works only from the parameters.
   */
  private DivComponentImpl(DivDependencies divDependenciesParam, Context contextParam) {
    this.divDependencies = divDependenciesParam;
    initialize(divDependenciesParam, contextParam);
  }

  /**
   * Per-scope graph, created only through ScopedComponentBuilderImpl. Its providers form the
   * binder tree used to turn Div data into views. Binders are cached per scope, and view
   * components built from this scope read its fields directly.
   */
  private static final class ScopedComponentImpl implements ScopedComponent {
    /**
     * Also read by each view component's divViewRecyclerProvider and by renderScriptProvider.
     */
    private Provider<ContextThemeWrapper> contextThemeWrapperProvider;

    private Provider<Integer> themeResIdProvider;

    private Provider<Boolean> contextWrapperFlagProvider;

    /**
     * Cached per scope. The view factory and the tabs binder both receive it, so they share one
     * themed context.
     */
    private Provider<Context> themedContextProvider;

    private Provider<Boolean> viewPoolFlagProvider;

    private Provider<Boolean> viewPoolProfilingFlagProvider;

    private Provider<xc.i.b> viewPoolSettingsProvider;

    private Provider<xc.i> viewPoolFactoryProvider;

    /**
     * Combines a scope-local pool factory with the root's viewPoolProvider.
     */
    private Provider<xc.DivViewPool> divViewPoolProvider;

    private Provider<Validator> validatorProvider;

    private Provider<ViewFactory> viewFactoryProvider;

    private Provider<zb.ImageLoader> imageLoaderProvider;

    private Provider<com.yandex.div.core.view2.divs.BackgroundBinder> backgroundBinderProvider;

    /**
     * Holds a DelegateFactory at runtime. The field type is plain Provider, so code that calls
     * get() on it never sees the placeholder type.
     */
    private Provider<com.yandex.div.core.view2.z_2> divViewCreatorProvider;

    private Provider<StateChangeListener> stateChangeListenerProvider;

    private Provider<com.yandex.div.core.DivLogger> divLoggerProvider;

    private Provider<VisibilityListener> visibilityListenerProvider;

    private Provider<com.yandex.div.core.ActionHandler> actionHandlerProvider;

    private Provider<Boolean> actionFlagProvider;

    private Provider<Boolean> menuFlagProvider;

    private Provider<com.yandex.div.core.view2.divs.ActionDispatch> actionDispatchProvider;

    private Provider<VisibilityDispatcher> visibilityDispatcherProvider;

    private Provider<VisibilityTracker> visibilityTrackerProvider;

    private Provider<ImagePreloader> imagePreloaderProvider;

    private Provider<CustomViewAdapter> customViewAdapterProvider;

    private Provider<List<? extends xb.ExtensionHandler>> extensionHandlersProvider;

    private Provider<xb.ExtensionController> extensionControllerProvider;

    private Provider<DivPreloader> divPreloaderProvider;

    private Provider<bc.StateSwitcher> stateSwitcherProvider;

    private Provider<Boolean> hyphenationFlagProvider;

    private Provider<Boolean> accessibilityFlagProvider;

    private Provider<Boolean> layoutFlagProvider;

    private Provider<com.yandex.div.core.view2.divs.ActionBinder> actionBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.FocusBinder> focusBinderProvider;

    private Provider<com.yandex.div.core.view2.LayoutHelper> layoutHelperProvider;

    private Provider<com.yandex.div.core.view2.divs.DivBaseBinder> divBaseBinderProvider;

    private Provider<yb.b> typefaceProvider;

    private Provider<yb.b> displayTypefaceProvider;

    private Provider<TypefaceResolver> typefaceResolverProvider;

    private Provider<Boolean> ellipsisFlagProvider;

    private Provider<DivTextBinder> divTextBinderProvider;

    private Provider<sb.PatchCache> patchCacheProvider;

    private Provider<sb.PatchManager> patchManagerProvider;

    /**
     * Holds a DelegateFactory. Each view component's transition providers take this same
     * placeholder, so they depend on it having been filled.
     */
    private Provider<e0_2> divBinderProvider;

    /**
     * One collector set per scope. It is shared by the binders here, the expressions runtime and
     * every view component built from this scope.
     */
    private Provider<hc.ErrorCollectors> errorCollectorsProvider;

    private Provider<com.yandex.div.core.view2.divs.DivContainerBinder> divContainerBinderProvider;

    private Provider<DivSeparatorBinder> divSeparatorBinderProvider;

    private Provider<com.yandex.div.core.Downloader> downloaderProvider;

    private Provider<DivDownloader> divDownloaderProvider;

    private Provider<DivImageBinder> divImageBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.DivGifImageBinder> divGifImageBinderProvider;

    private Provider<DivGridBinder> divGridBinderProvider;

    private Provider<DivGalleryBinder> divGalleryBinderProvider;

    private Provider<PagerIndicatorConnector> pagerIndicatorConnectorProvider;

    private Provider<DivPagerBinder> divPagerBinderProvider;

    private Provider<com.yandex.div.internal.widget.tabs.TabTextStyle> tabTextStyleProvider;

    private Provider<com.yandex.div.core.view2.divs.tabs.DivTabsBinder> divTabsBinderProvider;

    private Provider<ed.StateCache> stateCacheProvider;

    private Provider<com.yandex.div.core.state.TemporaryStateCache> temporaryStateCacheProvider;

    private Provider<DivStateBinder> divStateBinderProvider;

    private Provider<DivCustomContainer> divCustomContainerProvider;

    private Provider<com.yandex.div.core.view2.divs.DivCustomBinder> divCustomBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.DivIndicatorBinder> divIndicatorBinderProvider;

    private Provider<wb.Preprocessor> preprocessorProvider;

    private Provider<ub.ExpressionsRuntime> expressionsRuntimeProvider;

    private Provider<wb.VariableBinder> variableBinderProvider;

    /**
     * Also read by each view component's errorMonitorProvider.
     */
    private Provider<Boolean> visualErrorsFlagProvider;

    private Provider<DivSliderBinder> divSliderBinderProvider;

    private Provider<wb.TwoWayBinder> twoWayBinderProvider;

    private Provider<DivInputBinder> divInputBinderProvider;

    private Provider<DivSelectBinder> divSelectBinderProvider;

    private Provider<com.yandex.div.core.view2.divs.DivVideoBinder> divVideoBinderProvider;

    private Provider<ac.TimerController> timerControllerProvider;

    private Provider<com.yandex.div.core.player.Player> playerProvider;

    private Provider<com.yandex.div.core.state.StateManager> stateManagerProvider;

    /**
     * Cached per scope and built from the root's uncached recorder provider, so each scope holds
     * its own reporter.
     */
    private Provider<pc.a> histogramReporterProvider;

    private Provider<RenderScript> renderScriptProvider;

    private Provider<Boolean> stateChangeFlagProvider;

    /**
     * Self reference passed to ViewComponentBuilderImpl, so view components can read this scope's
     * providers.
     */
    private final ScopedComponentImpl scopedComponentImpl = this;

    /**
     * Parent root. initialize reads its viewPoolProvider, divStorageProvider,
     * executorServiceProvider and histogramRecorderProvider fields.
     */
    private final DivComponentImpl divComponentImpl;

    /**
     * Kept for the accessors that query the dependencies on every call instead of through a
     * provider.
     */
    private final com.yandex.div.core.ScopedDependencies divDependencies;

    /**
     * Kept so preprocessor() can return the builder's object without calling get().
     */
    private final wb.Preprocessor preprocessor;

    /**
     * Returned unchanged by divConfig().
     */
    private final e1_2 divConfig;

    /**
     * Same ordering rule as the root's initialize. The root fields read here (viewPoolProvider,
     * divStorageProvider, executorServiceProvider, histogramRecorderProvider) are already set,
     * because scopedComponentBuilder() can only be called on a root whose constructor has finished.
     */
    private void initialize(com.yandex.div.core.ScopedDependencies divDependenciesParam,
        ContextThemeWrapper contextThemeWrapperParam, Integer themeResIdParam,
        e1_2 divConfigParam, wb.Preprocessor preprocessorParam) {
      // Both InstanceFactory wrappers return the builder's own objects. The builder has already
      // rejected null for both.
      this.contextThemeWrapperProvider = InstanceFactory.create(contextThemeWrapperParam);
      this.themeResIdProvider = InstanceFactory.create(themeResIdParam);
      this.contextWrapperFlagProvider = com.yandex.div.core.ContextWrapperFlagFactory.a(divDependenciesParam);
      // Cached, so the themed context is built once per scope on its first use.
      this.themedContextProvider = DoubleCheck.provider(ThemedContextFactory.a(contextThemeWrapperProvider, themeResIdProvider, contextWrapperFlagProvider));
      this.viewPoolFlagProvider = com.yandex.div.core.ViewPoolFlagFactory.a(divDependenciesParam);
      this.viewPoolProfilingFlagProvider = com.yandex.div.core.ViewPoolProfilingFlagFactory.a(divDependenciesParam);
      this.viewPoolSettingsProvider = ViewPoolSettingsFactory.a(divDependenciesParam);
      this.viewPoolFactoryProvider = DoubleCheck.provider(l_2.a(viewPoolProfilingFlagProvider, viewPoolSettingsProvider));
      // Cached per scope. It reads the root's viewPoolProvider field, which the root set in its
      // own initialize.
      this.divViewPoolProvider = DoubleCheck.provider(DivViewPoolFactory.a(viewPoolFlagProvider, viewPoolFactoryProvider, divComponentImpl.viewPoolProvider));
      this.validatorProvider = DoubleCheck.provider(com.yandex.div.core.view2.ValidatorFactory.a());
      // Needs the themed context, the pool and the validator, so it must come after all three.
      this.viewFactoryProvider = DoubleCheck.provider(com.yandex.div.core.view2.ViewFactoryFactory.a(themedContextProvider, divViewPoolProvider, validatorProvider));
      this.imageLoaderProvider = com.yandex.div.core.ImageLoaderFactory.a(divDependenciesParam);
      this.backgroundBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.BackgroundBinderFactory.a(imageLoaderProvider));
      // The view creator and the binder depend on each other, so both are set through delegates below.
      this.divViewCreatorProvider = new DelegateFactory<>();
      this.stateChangeListenerProvider = com.yandex.div.core.StateChangeListenerFactory.a(divDependenciesParam);
      this.divLoggerProvider = com.yandex.div.core.DivLoggerFactory.a(divDependenciesParam);
      this.visibilityListenerProvider = VisibilityListenerFactory.a(divDependenciesParam);
      this.actionHandlerProvider = com.yandex.div.core.ActionHandlerFactory.a(divDependenciesParam);
      this.actionFlagProvider = ActionFlagFactory.a(divDependenciesParam);
      this.menuFlagProvider = MenuFlagFactory.a(divDependenciesParam);
      // Receives the root's cached storage provider, so every scope's ActionDispatch uses one
      // storage instance.
      this.actionDispatchProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.ActionDispatchFactory.a(divComponentImpl.divStorageProvider, actionFlagProvider, menuFlagProvider));
      this.visibilityDispatcherProvider = DoubleCheck.provider(com.yandex.div.core.view2.VisibilityDispatcherFactory.a(divLoggerProvider, visibilityListenerProvider, actionHandlerProvider, actionDispatchProvider));
      // The visibility tracker builds on the cached dispatcher, which in turn holds the logger,
      // listener, handler and ActionDispatch above.
      this.visibilityTrackerProvider = DoubleCheck.provider(com.yandex.div.core.view2.VisibilityTrackerFactory.a(com.yandex.div.core.view2.k1_2.a(), visibilityDispatcherProvider));
      this.imagePreloaderProvider = DoubleCheck.provider(com.yandex.div.core.view2.ImagePreloaderFactory.a(imageLoaderProvider));
      this.customViewAdapterProvider = CustomViewAdapterFactory.a(divDependenciesParam);
      this.extensionHandlersProvider = com.yandex.div.core.ExtensionHandlersFactory.a(divDependenciesParam);
      this.extensionControllerProvider = DoubleCheck.provider(xb.ExtensionControllerFactory.a(extensionHandlersProvider));
      // Preloader dependencies: the cached image preloader, the custom view adapter and the
      // extension controller.
      this.divPreloaderProvider = DoubleCheck.provider(DivPreloaderFactory.a(imagePreloaderProvider, customViewAdapterProvider, extensionControllerProvider));
      // Receives the still-empty view creator placeholder. It is only stored here, not resolved,
      // so the order against its setDelegate below holds.
      this.stateSwitcherProvider = DoubleCheck.provider(bc.StateSwitcherFactory.a(divViewCreatorProvider, stateChangeListenerProvider, visibilityTrackerProvider, divPreloaderProvider));
      this.hyphenationFlagProvider = HyphenationFlagFactory.a(divDependenciesParam);
      this.accessibilityFlagProvider = com.yandex.div.core.AccessibilityFlagFactory.a(divDependenciesParam);
      this.layoutFlagProvider = com.yandex.div.core.LayoutFlagFactory.a(divDependenciesParam);
      this.actionBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.ActionBinderFactory.a(actionHandlerProvider, divLoggerProvider, actionDispatchProvider, hyphenationFlagProvider, accessibilityFlagProvider, layoutFlagProvider));
      this.focusBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.FocusBinderFactory.a(actionBinderProvider));
      this.layoutHelperProvider = DoubleCheck.provider(com.yandex.div.core.view2.LayoutHelperFactory.a(layoutFlagProvider));
      // Nearly every element binder below takes this base binder. Through stateSwitcherProvider it
      // also holds the view creator placeholder.
      this.divBaseBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivBaseBinderFactory.a(backgroundBinderProvider, stateSwitcherProvider, extensionControllerProvider, focusBinderProvider, layoutHelperProvider));
      this.typefaceProvider = com.yandex.div.core.TypefaceFactory.a(divDependenciesParam);
      this.displayTypefaceProvider = com.yandex.div.core.DisplayTypefaceFactory.a(divDependenciesParam);
      // Combines the two typeface providers taken from the dependencies and caches the result per
      // scope.
      this.typefaceResolverProvider = DoubleCheck.provider(com.yandex.div.core.view2.TypefaceResolverFactory.a(typefaceProvider, displayTypefaceProvider));
      this.ellipsisFlagProvider = com.yandex.div.core.EllipsisFlagFactory.a(divDependenciesParam);
      // Cached text binder. It reuses the same base binder, typeface resolver and image loader
      // that the other binders get.
      this.divTextBinderProvider = DoubleCheck.provider(DivTextBinderFactory.a(divBaseBinderProvider, typefaceResolverProvider, imageLoaderProvider, ellipsisFlagProvider));
      this.patchCacheProvider = DoubleCheck.provider(sb.PatchCacheFactory.a());
      this.patchManagerProvider = DoubleCheck.provider(sb.PatchManagerFactory.a(patchCacheProvider, divViewCreatorProvider));
      // This is a placeholder because the container, grid, gallery, pager and state binders below
      // take it as a dependency, while the binder set at the end of initialize takes them. Passing
      // the placeholder along is fine, but resolving it before then throws.
      this.divBinderProvider = new DelegateFactory<>();
      this.errorCollectorsProvider = DoubleCheck.provider(hc.ErrorCollectorsFactory.a());
      this.divContainerBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivContainerBinderFactory.a(divBaseBinderProvider, viewFactoryProvider, patchManagerProvider, patchCacheProvider, divBinderProvider, errorCollectorsProvider));
      this.divSeparatorBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivSeparatorBinderFactory.a(divBaseBinderProvider));
      this.downloaderProvider = com.yandex.div.core.DownloaderFactory.a(divDependenciesParam);
      // Shares the root's executor provider, which is not cached at the root.
      this.divDownloaderProvider = DoubleCheck.provider(com.yandex.div.core.view2.DivDownloaderFactory.a(downloaderProvider, divComponentImpl.executorServiceProvider));
      this.divImageBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivImageBinderFactory.a(divBaseBinderProvider, imageLoaderProvider, divDownloaderProvider, errorCollectorsProvider));
      this.divGifImageBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivGifImageBinderFactory.a(divBaseBinderProvider, imageLoaderProvider, divDownloaderProvider, errorCollectorsProvider));
      this.divGridBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivGridBinderFactory.a(divBaseBinderProvider, patchManagerProvider, patchCacheProvider, divBinderProvider));
      this.divGalleryBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.gallery.DivGalleryBinderFactory.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, patchCacheProvider));
      // One cached connector is passed to the pager binder, the indicator binder and the div
      // binder, so pagers and indicators are linked through the same object.
      this.pagerIndicatorConnectorProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.PagerIndicatorConnectorFactory.a());
      this.divPagerBinderProvider = DoubleCheck.provider(l0_2.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, patchCacheProvider, actionBinderProvider, pagerIndicatorConnectorProvider));
      this.tabTextStyleProvider = DoubleCheck.provider(TabTextStyleFactory.a(typefaceProvider));
      this.divTabsBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.tabs.DivTabsBinderFactory.a(divBaseBinderProvider, viewFactoryProvider, divViewPoolProvider, tabTextStyleProvider, actionBinderProvider, divLoggerProvider, visibilityTrackerProvider, patchCacheProvider, themedContextProvider));
      // Not cached here. The state binder and the state manager both take this provider.
      this.stateCacheProvider = com.yandex.div.core.StateCacheFactory.a(divDependenciesParam);
      // Cached, so the state binder and stateManagerProvider share one temporary state cache.
      this.temporaryStateCacheProvider = DoubleCheck.provider(com.yandex.div.core.state.TemporaryStateCacheFactory.a());
      this.divStateBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivStateBinderFactory.a(divBaseBinderProvider, viewFactoryProvider, divBinderProvider, stateCacheProvider, temporaryStateCacheProvider, actionBinderProvider, patchManagerProvider, patchCacheProvider, divLoggerProvider, visibilityTrackerProvider, errorCollectorsProvider));
      this.divCustomContainerProvider = com.yandex.div.core.DivCustomContainerFactory.a(divDependenciesParam);
      this.divCustomBinderProvider = com.yandex.div.core.view2.divs.DivCustomBinderFactory.a(divBaseBinderProvider, divCustomContainerProvider, customViewAdapterProvider, extensionControllerProvider);
      this.divIndicatorBinderProvider = DivIndicatorBinderFactory.a(divBaseBinderProvider, pagerIndicatorConnectorProvider);
      // Wraps the same preprocessor object kept in the preprocessor field.
      this.preprocessorProvider = InstanceFactory.create(preprocessorParam);
      // The expressions runtime feeds both variableBinderProvider and twoWayBinderProvider below,
      // so it is assigned first.
      this.expressionsRuntimeProvider = DoubleCheck.provider(ub.ExpressionsRuntimeFactory.a(preprocessorProvider, actionHandlerProvider, errorCollectorsProvider, divLoggerProvider));
      this.variableBinderProvider = DoubleCheck.provider(wb.VariableBinderFactory.a(errorCollectorsProvider, expressionsRuntimeProvider));
      this.visualErrorsFlagProvider = com.yandex.div.core.VisualErrorsFlagFactory.a(divDependenciesParam);
      // Unscoped, like divCustomBinderProvider and divIndicatorBinderProvider.
      this.divSliderBinderProvider = com.yandex.div.core.view2.divs.DivSliderBinderFactory.a(divBaseBinderProvider, divLoggerProvider, typefaceProvider, variableBinderProvider, errorCollectorsProvider, visualErrorsFlagProvider);
      // The input and select binders both receive this one cached two-way binder.
      this.twoWayBinderProvider = DoubleCheck.provider(wb.TwoWayBinderFactory.a(errorCollectorsProvider, expressionsRuntimeProvider));
      this.divInputBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivInputBinderFactory.a(divBaseBinderProvider, typefaceResolverProvider, twoWayBinderProvider, errorCollectorsProvider));
      this.divSelectBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivSelectBinderFactory.a(divBaseBinderProvider, typefaceResolverProvider, twoWayBinderProvider, errorCollectorsProvider));
      // The video binder is the last provider the div binder lists, so every binder is assigned
      // before the delegate is filled.
      this.divVideoBinderProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.DivVideoBinderFactory.a(divBaseBinderProvider, variableBinderProvider, actionHandlerProvider));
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
      // The timer controller shares the scope's action handler and error collectors.
      this.timerControllerProvider = DoubleCheck.provider(ac.TimerControllerFactory.a(actionHandlerProvider, errorCollectorsProvider));
      this.playerProvider = DoubleCheck.provider(com.yandex.div.core.player.PlayerFactory.a());
      // Built from the state cache provider and the cached temporary state cache.
      this.stateManagerProvider = DoubleCheck.provider(com.yandex.div.core.state.StateManagerFactory.a(stateCacheProvider, temporaryStateCacheProvider));
      // Reads the root's histogramRecorderProvider field. That provider is not cached, so the
      // recorder is taken when this reporter is first built.
      this.histogramReporterProvider = DoubleCheck.provider(r_2.a(divComponentImpl.histogramRecorderProvider));
      // Built from the raw ContextThemeWrapper, not from the themed context.
      this.renderScriptProvider = DoubleCheck.provider(RenderScriptFactory.a(contextThemeWrapperProvider));
      // Nothing in this scope reads this flag; the per-view transitionHolderProvider does.
      this.stateChangeFlagProvider = com.yandex.div.core.StateChangeFlagFactory.a(divDependenciesParam);
    }

    /**
     * Each call gives a fresh builder. All view components built from this scope share its
     * providers and caches.
     */
    @Override
    public ViewComponent.Builder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(divComponentImpl, scopedComponentImpl);
    }

    /**
     * Does not use actionHandlerProvider. It asks divDependencies through ActionHandlerFactory.c
     * on each call.
     */
    @Override
    public com.yandex.div.core.ActionHandler actionHandler() {
      return com.yandex.div.core.ActionHandlerFactory.c(divDependencies);
    }

    @Override
    public VisibilityTracker visibilityTracker() {
      // Cached per scope. The tabs binder and the state binder hold this same tracker.
      return visibilityTrackerProvider.get();
    }

    @Override
    public bc.StateSwitcher stateSwitcher() {
      // Cached per scope. The base binder holds the same instance.
      return stateSwitcherProvider.get();
    }

    /**
     * Queries divDependencies.u() on each call, so nothing is cached.
     */
    @Override
    public boolean a() {
      return divDependencies.u();
    }

    @Override
    public com.yandex.div.core.player.Player player() {
      return playerProvider.get();
    }

    @Override
    public VisibilityDispatcher visibilityDispatcher() {
      return visibilityDispatcherProvider.get();
    }

    @Override
    public e1_2 divConfig() {
      // Returns the object given to the builder.
      return divConfig;
    }

    @Override
    public com.yandex.div.core.view2.z_2 divViewCreator() {
      // Resolves through the delegate filled at the end of initialize. Because the component is
      // only handed out after its constructor finishes, the delegate is always set by the time
      // this runs.
      return divViewCreatorProvider.get();
    }

    @Override
    public ac.TimerController timerController() {
      // Cached per scope, built from the action handler and error collectors.
      return timerControllerProvider.get();
    }

    @Override
    public com.yandex.div.core.state.e g() {
      // Queries divDependencies through m0_2.c on each call, without a provider.
      return com.yandex.div.core.m0_2.c(divDependencies);
    }

    @Override
    public com.yandex.div.core.DivLogger divLogger() {
      // Bypasses divLoggerProvider and asks divDependencies on each call.
      return com.yandex.div.core.DivLoggerFactory.c(divDependencies);
    }

    @Override
    public sb.g i() {
      // Queries divDependencies through j0_2.c on each call.
      return com.yandex.div.core.j0_2.c(divDependencies);
    }

    @Override
    public f1_2 j() {
      // Constructs a new f1_2 on every call, so two calls never return the same object.
      return new f1_2();
    }

    @Override
    public wb.Preprocessor preprocessor() {
      // Returns the preprocessor given to the builder, the same one preprocessorProvider wraps for
      // the expressions runtime.
      return preprocessor;
    }

    @Override
    public DivCustomContainer divCustomContainer() {
      // Asks divDependencies on each call rather than going through divCustomContainerProvider.
      return com.yandex.div.core.DivCustomContainerFactory.c(divDependencies);
    }

    @Override
    public RenderScript renderScript() {
      // Cached per scope. The first call builds it from the ContextThemeWrapper.
      return renderScriptProvider.get();
    }

    @Override
    public com.yandex.div.core.state.StateManager stateManager() {
      // Cached per scope. It shares its temporary cache with the state binder.
      return stateManagerProvider.get();
    }

    @Override
    public l1_2 o() {
      // Queries divDependencies through i0_2.c on each call.
      return com.yandex.div.core.i0_2.c(divDependencies);
    }

    @Override
    public DivPlayerFactory divPlayerFactory() {
      // Queries divDependencies through k0_2.c on each call.
      return com.yandex.div.core.k0_2.c(divDependencies);
    }

    @Override
    public DivPreloader divPreloader() {
      // Cached per scope, the same instance the state switcher holds.
      return divPreloaderProvider.get();
    }

    @Override
    public pc.a histogramReporter() {
      // Returns the per-scope reporter, not the root's reporter provider.
      return histogramReporterProvider.get();
    }

    @Override
    public xb.ExtensionController extensionController() {
      // Cached per scope and shared by the base, custom and div binders and the preloader.
      return extensionControllerProvider.get();
    }

    @Override
    public ImagePreloader imagePreloader() {
      return imagePreloaderProvider.get();
    }

    @Override
    public com.yandex.div.core.state.TemporaryStateCache temporaryStateCache() {
      // The same instance held by the state binder and the state manager.
      return temporaryStateCacheProvider.get();
    }

    @Override
    public CustomViewAdapter customViewAdapter() {
      // Calls divDependencies.customViewAdapter() directly, bypassing customViewAdapterProvider.
      return divDependencies.customViewAdapter();
    }

    @Override
    public sb.PatchManager patchManager() {
      // Cached per scope, built from the patch cache and the view creator placeholder.
      return patchManagerProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.divs.ActionBinder actionBinder() {
      // Cached per scope. The focus, pager, tabs and state binders hold the same instance.
      return actionBinderProvider.get();
    }

    @Override
    public ub.ExpressionsRuntime expressionsRuntime() {
      // Cached per scope, the same runtime the variable and two-way binders use.
      return expressionsRuntimeProvider.get();
    }

    @Override
    public e0_2 divBinder() {
      // Resolves the delegate set near the end of initialize. Because this accessor is reachable
      // only after construction, the delegate is already in place.
      return divBinderProvider.get();
    }

    /**
     * The fields are assigned before initialize runs. divComponentImpl in particular must come
     * first, because initialize reads root provider fields through it.
     */
    private ScopedComponentImpl(DivComponentImpl divComponentImplParam,
        com.yandex.div.core.ScopedDependencies divDependenciesParam, ContextThemeWrapper contextThemeWrapperParam,
        Integer themeResIdParam, e1_2 divConfigParam, wb.Preprocessor preprocessorParam) {
      this.divComponentImpl = divComponentImplParam;
      this.divDependencies = divDependenciesParam;
      this.preprocessor = preprocessorParam;
      this.divConfig = divConfigParam;
      initialize(divDependenciesParam, contextThemeWrapperParam, themeResIdParam, divConfigParam, preprocessorParam);
    }
  }

  /**
   * Per-Div2View graph. It keeps view-specific caches such as ids, transitions and release
   * helpers, and reads the scope's binder, error and adapter providers directly.
   */
  private static final class ViewComponentImpl implements ViewComponent {
    private Provider<com.yandex.div.core.view2.ReleaseViewVisitor> releaseViewVisitorProvider;

    private Provider<com.yandex.div.core.view2.DivViewRecycler> divViewRecyclerProvider;

    /**
     * Wraps the Div2View given to the builder. Several providers below take it as their first
     * argument.
     */
    private Provider<Div2View> divViewProvider;

    private Provider<com.yandex.div.core.view2.divs.widgets.ReleaseHelper> releaseHelperProvider;

    private Provider<jc.DivTransitionBuilder> divTransitionBuilderProvider;

    private Provider<jc.DivChangeTransition> divChangeTransitionProvider;

    private Provider<jc.TransitionHolder> transitionHolderProvider;

    private Provider<jc.BindingTracker> bindingTrackerProvider;

    private Provider<ViewIds> viewIdsProvider;

    private Provider<hc.ErrorMonitor> errorMonitorProvider;

    private final ViewComponentImpl viewComponentImpl = this;

    private final DivComponentImpl divComponentImpl;

    private final ScopedComponentImpl scopedComponentImpl;

    /**
     * Reads scopedComponentImpl fields, so the constructor must set that reference before calling
     * this method.
     */
    private void initialize(Div2View div2ViewParam) {
      this.releaseViewVisitorProvider = DoubleCheck.provider(com.yandex.div.core.view2.ReleaseViewVisitorFactory.a());
      // The recycler uses the scope's raw ContextThemeWrapper and this view's own release visitor.
      this.divViewRecyclerProvider = DoubleCheck.provider(com.yandex.div.core.view2.DivViewRecyclerFactory.a(scopedComponentImpl.contextThemeWrapperProvider, releaseViewVisitorProvider));
      this.divViewProvider = InstanceFactory.create(div2ViewParam);
      this.releaseHelperProvider = DoubleCheck.provider(com.yandex.div.core.view2.divs.widgets.ReleaseHelperFactory.a(divViewProvider, scopedComponentImpl.customViewAdapterProvider, scopedComponentImpl.extensionControllerProvider));
      // Takes the scope's divBinderProvider. That delegate is already filled, because the scope's
      // constructor finished before any view builder existed.
      this.divTransitionBuilderProvider = DoubleCheck.provider(jc.DivTransitionBuilderFactory.a(divViewProvider, scopedComponentImpl.divBinderProvider));
      this.divChangeTransitionProvider = DoubleCheck.provider(jc.DivChangeTransitionFactory.a(divViewProvider, scopedComponentImpl.divBinderProvider));
      // Reads the scope's stateChangeFlagProvider together with the two per-view transition
      // providers above.
      this.transitionHolderProvider = DoubleCheck.provider(TransitionHolderFactory.a(scopedComponentImpl.stateChangeFlagProvider, divTransitionBuilderProvider, divChangeTransitionProvider));
      this.bindingTrackerProvider = DoubleCheck.provider(jc.BindingTrackerFactory.a(divViewProvider));
      this.viewIdsProvider = DoubleCheck.provider(com.yandex.div.core.view2.ViewIdsFactory.a());
      // The error monitor combines the scope-wide error collectors and flag with this view's own
      // cached ViewIds.
      this.errorMonitorProvider = DoubleCheck.provider(hc.ErrorMonitorFactory.a(scopedComponentImpl.errorCollectorsProvider, scopedComponentImpl.visualErrorsFlagProvider, viewIdsProvider));
    }

    @Override
    public hc.ErrorMonitor errorMonitor() {
      return errorMonitorProvider.get();
    }

    @Override
    public jc.TransitionHolder transitionHolder() {
      return transitionHolderProvider.get();
    }

    /**
     * Returns the scope-level instance, so every view component of one scope gets the same error
     * collectors.
     */
    @Override
    public hc.ErrorCollectors errorCollectors() {
      return scopedComponentImpl.errorCollectorsProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.DivViewRecycler divViewRecycler() {
      return divViewRecyclerProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.ReleaseViewVisitor releaseViewVisitor() {
      return releaseViewVisitorProvider.get();
    }

    @Override
    public com.yandex.div.core.view2.divs.widgets.ReleaseHelper releaseHelper() {
      return releaseHelperProvider.get();
    }

    @Override
    public ViewIds viewIds() {
      return viewIdsProvider.get();
    }

    @Override
    public jc.BindingTracker bindingTracker() {
      return bindingTrackerProvider.get();
    }

    /**
     * The references are set before initialize because initialize reads scope providers through
     * scopedComponentImpl.
     */
    private ViewComponentImpl(DivComponentImpl divComponentImplParam,
        ScopedComponentImpl scopedComponentImplParam, Div2View div2ViewParam) {
      this.divComponentImpl = divComponentImplParam;
      this.scopedComponentImpl = scopedComponentImplParam;
      initialize(div2ViewParam);
    }
  }

  /**
   * One builder per viewComponentBuilder() call. build() can run more than once, and each run
   * makes a new ViewComponentImpl with its own caches around the same view.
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
      // Throws IllegalStateException naming Div2View if div2View() was not called.
      Preconditions.checkBuilderRequirement(div2View, Div2View.class);
      return new ViewComponentImpl(divComponentImpl, scopedComponentImpl, div2View);
    }

    /**
     * Keeps both parents so each built view component can reach the root and scope providers.
     */
    private ViewComponentBuilderImpl(DivComponentImpl divComponentImplParam,
        ScopedComponentImpl scopedComponentImplParam) {
      this.divComponentImpl = divComponentImplParam;
      this.scopedComponentImpl = scopedComponentImplParam;
    }
  }

  /**
   * Collects the five scope inputs. All are required, and a setter called twice keeps the last
   * value.
   */
  private static final class ScopedComponentBuilderImpl implements ScopedComponent.Builder {
    private ContextThemeWrapper contextThemeWrapper;

    private com.yandex.div.core.ScopedDependencies divDependencies;

    private Integer themeResId;

    private e1_2 divConfig;

    private wb.Preprocessor preprocessor;

    private final DivComponentImpl divComponentImpl;

    /**
     * The checks run in this order, so if several inputs are missing, the exception names the
     * first missing type.
     */
    @Override
    public ScopedComponent build() {
      Preconditions.checkBuilderRequirement(contextThemeWrapper, ContextThemeWrapper.class);
      Preconditions.checkBuilderRequirement(divDependencies, com.yandex.div.core.ScopedDependencies.class);
      Preconditions.checkBuilderRequirement(themeResId, Integer.class);
      Preconditions.checkBuilderRequirement(divConfig, e1_2.class);
      Preconditions.checkBuilderRequirement(preprocessor, wb.Preprocessor.class);
      // The constructor takes divDependencies before contextThemeWrapper, an order that differs
      // from the checks above.
      return new ScopedComponentImpl(divComponentImpl, divDependencies, contextThemeWrapper, themeResId, divConfig, preprocessor);
    }

    @Override
    public ScopedComponentBuilderImpl contextThemeWrapper(ContextThemeWrapper contextThemeWrapperParam) {
      // A null argument throws NullPointerException right away instead of failing later in
      // build().
      this.contextThemeWrapper = Preconditions.checkNotNull(contextThemeWrapperParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl dependencies(com.yandex.div.core.ScopedDependencies divDependenciesParam) {
      // Same null rule as the other setters. This object is the one the scope's accessors query on
      // each call.
      this.divDependencies = Preconditions.checkNotNull(divDependenciesParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl divConfig(e1_2 divConfigParam) {
      // Stored for divConfig(), which returns it unchanged.
      this.divConfig = Preconditions.checkNotNull(divConfigParam);
      return this;
    }

    @Override
    public ScopedComponentBuilderImpl preprocessor(wb.Preprocessor preprocessorParam) {
      // The same object later comes back from preprocessor() and is wrapped by
      // preprocessorProvider.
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

    /**
     * Holds the root so build() can pass it on to the scoped component.
     */
    private ScopedComponentBuilderImpl(DivComponentImpl divComponentImplParam) {
      this.divComponentImpl = divComponentImplParam;
    }
  }

  /**
   * Root builder. Both inputs are required, and a repeated setter call replaces the earlier value.
   */
  private static final class DivComponentBuilderImpl implements DivComponent.Builder {
    private Context context;

    private DivDependencies divDependencies;

    @Override
    public DivComponent build() {
      // If both inputs are missing, the IllegalStateException names Context first, because it is
      // checked first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(divDependencies, DivDependencies.class);
      // The constructor takes dependencies before context, the reverse of the check order.
      return new DivComponentImpl(divDependencies, context);
    }

    @Override
    public DivComponentBuilderImpl context(Context contextParam) {
      // A null context throws NullPointerException here.
      this.context = Preconditions.checkNotNull(contextParam);
      return this;
    }

    @Override
    public DivComponentBuilderImpl dependencies(DivDependencies divDependenciesParam) {
      // A null dependencies object throws NullPointerException here. The value becomes the root's
      // divDependencies field.
      this.divDependencies = Preconditions.checkNotNull(divDependenciesParam);
      return this;
    }
  }
}
