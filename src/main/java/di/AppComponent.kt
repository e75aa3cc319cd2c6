/*
 * Builds the app's shared objects on demand and writes them into screens, dialogs, views and view
 * models. The constructor scans a fixed list of module objects for methods named provide… and
 * records each by its return type; resolve then makes an object the first time its type is asked
 * for, from that method or else from a public constructor, and keeps it in a map so later requests
 * for that plain type get the same object. Each visit and inject overload is an entry point for
 * one target class: it sets the target's @Inject fields by reflection through injectMembers,
 * passes resolved objects to that class's setter helpers, or does both. The two maps are the only
 * state; resolve's lock guards them and they only grow.
 */
package di

import android.app.Application
import android.content.Context
import app.di.AnalyticsModule
import app.di.ApplicationProvider
import app.di.DatabaseModule
import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.ServiceModule
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The application's object graph, in place of the component that Dagger would generate: one
 * instance per type, made by the @Provides methods of the app/di modules or else by the type's
 * constructor, whose parameters are made the same way. Screens and view models are injected
 * through their *Injector classes where the first commit holds one, else field by field (@Inject).
 */
class AppComponent(app: Application) : Visitor, app.listener.ValueListener {
    /**
     * Cache of made objects, keyed by the Type that was requested and compared with equals. An
     * object is stored only under that key and never under its supertypes or interfaces: after
     * resolving a concrete class C, a request for an interface that C implements still goes to
     * provides or construct and can end up with a second object.
     */
    private val instances = HashMap<Type, Any>()
    /**
     * Type to (module instance, method) for each provide… method found in init; written only
     * there, and afterwards only read by resolve.
     */
    private val provides = HashMap<Type, Pair<Any, java.lang.reflect.Method>>()

    init {
        // The app is stored under Application, Context and its runtime class, so a constructor,
        // provide method or setter that asks for any of the three receives this same object and
        // nothing new is made for them.
        instances[Application::class.java] = app
        instances[Context::class.java] = app
        instances[app.javaClass] = app
        // These six modules are made here with their no-argument constructors, outside resolve, so
        // their own @Inject fields are never set. Their order decides clashes: with putIfAbsent
        // the first module whose method returns a given type keeps it, e.g. if NetworkModule and
        // ServiceModule both return a type T, NetworkModule's method is the one used for T.
        for (module in listOf(ApplicationProvider(app), AnalyticsModule(), NetworkModule(), RepositoryModule(), DatabaseModule(), ServiceModule())) {
            for (method in module.javaClass.methods) {
                // getMethods yields public methods, inherited ones included; the declaringClass
                // test drops those of Object. The prefix test ignores case, so provideFoo and
                // ProvidesFoo both count, while a public method named otherwise is never used even
                // if it returns a needed type.
                if (method.name.startsWith("provide", ignoreCase = true) && method.declaringClass != Any::class.java) {
                    // The key is the generic return type, so a method returning List<String> is
                    // found only by a request for exactly List<String>, not for List. Two methods
                    // of one module with the same return type clash too, and which one is kept
                    // follows getMethods order, which the JDK leaves unspecified.
                    provides.putIfAbsent(method.genericReturnType, module to method)
                }
            }
        }
    }

    /**
     * typeOf turns T into a java.lang.reflect.Type that keeps generic arguments; the opt-in is
     * needed because javaType is marked experimental. With T reified, the cast is checked against
     * T's class (its erased class when T is generic), so a mismatched object fails here with
     * ClassCastException. Being public and inline, this body is copied into callers, which is why
     * resolve has to be public as well.
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> get(): T = resolve(typeOf<T>().javaType) as T

    /**
     * The whole lookup and any objects it has to create run under this component's monitor; the
     * monitor is reentrant, so the nested resolve calls made for parameters on the same thread go
     * through, while another thread waits until the outermost call returns.
     */
    @Synchronized
    fun resolve(type: Type): Any {
        // Provider<X> and dagger.Lazy<X> are answered with a new wrapper on each call and never
        // cached; X itself is resolved only when get is called on the wrapper, and then comes from
        // the cache after the first time. Outside these wrappers the graph must have no cycle: an
        // object is cached only after it is made, so A needing B needing A would re-enter resolve
        // for A until the stack overflows.
        if (type is ParameterizedType && (type.rawType == Provider::class.java || type.rawType == dagger.Lazy::class.java)) {
            val arg = type.actualTypeArguments[0]
            return if (type.rawType == Provider::class.java) Provider { resolve(arg) } else dagger.Lazy { resolve(arg) }
        }
        // A cache hit returns at once, so a provide method or constructor runs at most once per
        // requested type; when making the object throws, nothing is stored and the next request
        // tries again.
        instances[type]?.let { return it }
        val provider = provides[type]
        // The method is invoked on its module after each parameter is resolved by its generic
        // type, left to right; an exception inside it arrives wrapped in
        // InvocationTargetException. If it returns null, the elvis falls through to
        // construct(type), so the type is then built by constructor, and because provider is not
        // null that object's @Inject fields are left unset.
        val made = provider?.let { (module, method) ->
            method.invoke(module, *method.genericParameterTypes.map { resolve(it) }.toTypedArray())
        } ?: construct(type)
        // Caching before injectMembers lets a field point back at this object's type: if X has an
        // @Inject field of type Y and Y's constructor takes X, resolving that field makes Y, whose
        // resolve(X) now hits the cache instead of recursing.
        instances[type] = made
        // As for Dagger's @Inject constructors, a constructed object's @Inject fields are set too.
        if (provider == null) injectMembers(made)
        return made
    }

    private fun construct(type: Type): Any {
        // Only a Class or a ParameterizedType can be built; for the latter its raw class is built
        // and the type arguments are dropped, though the result is cached under the full
        // parameterized key. A wildcard, type variable or generic array type reaching here fails
        // the cast with ClassCastException.
        val cls = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        // A class with a static field named INSTANCE, which is how a Kotlin object exposes its
        // single instance, is answered with that field's value instead of a new object; a null
        // value there throws NullPointerException from !!.
        cls.declaredFields.firstOrNull { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) }?.let { return it.get(null)!! }
        // Only public constructors are considered, minus Kotlin's synthetic ones that take a
        // DefaultConstructorMarker for default arguments, and @Inject on a constructor plays no
        // part; the one with the most parameters wins, the first in getConstructors order on a
        // tie. For constructors () and (A, B), (A, B) is used and A then B are resolved; an
        // interface or a class without public constructors ends in IllegalStateException naming
        // the type.
        val ctor = cls.constructors.filter { c -> c.parameterTypes.none { it.name == "kotlin.jvm.internal.DefaultConstructorMarker" } }
            .maxByOrNull { it.parameterCount }
            ?: throw IllegalStateException("nothing provides ${type.typeName}")
        // Arguments are resolved before the object exists, so it cannot be handed to its own
        // dependencies through the constructor. An abstract class gets past the search above but
        // newInstance then throws InstantiationException, and an exception in the constructor
        // arrives wrapped in InvocationTargetException.
        return ctor.newInstance(*ctor.genericParameterTypes.map { resolve(it) }.toTypedArray())
    }

    /** Sets the @Inject fields of target and of its superclasses. */
    fun injectMembers(target: Any) {
        // Starts at the runtime class, not the static type the caller held, so a subclass's fields
        // are set too; it then walks up, each subclass's fields before its superclass's, and stops
        // before Object.
        var cls: Class<*>? = target.javaClass
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                // Only javax.inject.Inject counts, and only on fields: annotated methods are
                // ignored here. A field that already holds a value is overwritten with the
                // resolved one.
                if (field.isAnnotationPresent(Inject::class.java)) {
                    // Private fields are opened for reflection before being written; each field's
                    // generic type is the key, so a field of type Provider<X> receives a fresh
                    // wrapper rather than X itself.
                    field.isAccessible = true
                    field.set(target, resolve(field.genericType))
                }
            }
            cls = cls.superclass
        }
    }

    /**
     * This and the other visit overloads are picked at compile time by the argument's static type.
     * Every bare get() here takes its type from the parameter of the setter it is passed to, so
     * changing a setter's parameter type changes which object is resolved for it.
     */
    override fun visit(target: com.ralmetia.contacts.controllers.ContactsFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.contact.page.ContactsFragmentInjector.injectApplication(target, get())
        app.contact.page.ContactsFragmentInjector.injectAnalytics(target, get())
        app.contact.page.ContactsFragmentInjector.injectImageUtils(target, get())
        app.contact.page.ContactsFragmentInjector.injectAppNavigator(target, get())
        app.contact.page.ContactsFragmentInjector.injectPagedContactsHistory(target, get())
        app.contact.page.ContactsFragmentInjector.injectProfileProvider(target, get())
        app.contact.page.ContactsFragmentInjector.injectSessionStorage(target, get())
        app.contact.page.ContactsFragmentInjector.injectSnServiceProvider(target, get())
        app.contact.page.ContactsFragmentInjector.injectUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.rss.controllers.ArticlesActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.TabbedContactsActivity) {
        // Many activity visits here open with the same three SNAppCompatActivityFieldSetter calls
        // for localized strings, log utils and user permissions, and only then set what their own
        // injector class covers; each call resolves on its own, so the order only decides which
        // objects get created first.
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.contact.page.TabbedContactsActivityInjector.injectBottomNavListBuilder(target, get())
        app.contact.page.TabbedContactsActivityInjector.injectProfileProvider(target, get())
        app.contact.page.TabbedContactsActivityInjector.injectBottomNavConfig(target, get())
        app.contact.page.AbstractContactActivityInjector.injectContactSelectionCache(target, get())
        app.contact.page.AbstractContactActivityInjector.injectLoanUtils(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.ContactPageActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.contact.page.ContactPageActivityInjector.injectProfileProvider(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.CameraActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Scanner activities like this one combine their own injector, here for the document
        // detector, with AbstractScannerActivityInjector for prefs and scanner utils.
        app.scanner.injection.CameraActivityInjector.injectDocumentDetector(target, get())
        app.scanner.injection.AbstractScannerActivityInjector.injectPrefs(target, get())
        app.scanner.injection.AbstractScannerActivityInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.fragments.LoanRequestsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditOrderCreditFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.MyLoanBouncerActivity) {
        injectMembers(target)
        app.loans.MyLoanBouncerInjector.injectMyLoanActivityResolver(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.dialogs.SendMessageDialog) {
        // Unlike the fragment visits, no SNFragmentFieldSetter or SNDialogFragmentFieldSetter call
        // is made here and no injectMembers runs: only the three values passed to
        // SendMessageDialogBinder are set.
        app.loan.SendMessageDialogBinder.setApplication(target, get())
        app.loan.SendMessageDialogBinder.setContactUtils(target, get())
        app.loan.SendMessageDialogBinder.setLoanUtils(target, get())
    }

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditReportsFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // CreditReportsFragmentInjector.inject takes a single dependency, whose type again comes
        // from its parameter; several credit fragments below use the same one-call shape after log
        // utils.
        app.borrower.contact.CreditReportsFragmentInjector.inject(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.NewScanFragment) {
        // Dialog-style fragments get log utils through SNDialogFragmentFieldSetter rather than
        // SNFragmentFieldSetter.
        app.core.binding.SNDialogFragmentFieldSetter.setLogUtils(target, get())
        app.scanner.injection.NewScanFragmentInjector.injectPrefs(target, get())
        app.scanner.injection.NewScanFragmentInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.pricing.controllers.OBActivity) = injectMembers(target)

    /**
     * Targets need not be screens: a data holder like this one goes through the same reflective
     * field walk.
     */
    override fun visit(target: com.ralmetia.loanApp.lo1003.data.LO1003FormData) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.HomehubExpertChooserActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.experts.HomehubExpertChooserActivityInjector.setSessionManager(target, get())
    }

    override fun visit(target: com.ralmetia.borrower.valvoRio.views.DeleteDocumentValvoRioDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.views.DynamicLetterWebView) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.controllers.CustomFormRequestActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.dropdown.CustomFormRequestActivityInjector.injectFormRequestRepository(target, get())
        app.dropdown.AbstractCustomFormActivityInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.auth.controllers.ExpertChooserActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Four ExpertChooserActivityInjector setters follow the common three; if one of them
        // throws while resolving, the setters before it have already written their values, so the
        // activity is left partly set.
        app.experts.ExpertChooserActivityInjector.setAccountFetcher(target, get())
        app.experts.ExpertChooserActivityInjector.setImageLoaderHelper(target, get())
        app.experts.ExpertChooserActivityInjector.setAppPrefs(target, get())
        app.experts.ExpertChooserActivityInjector.setSessionManager(target, get())
    }

    override fun visit(target: com.ralmetia.calc.controllers.CalculatorActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Only the bottom navigation list builder comes from this activity's binder; being cached,
        // it is the same object on every visit here and for every other target that asks for its
        // type.
        app.ads.CalculatorActivityBinder.bindBottomNavListBuilder(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.ProfileInfoFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.controllers.CustomFormFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // Five CustomFormFragmentInjector setters follow log utils; whichever class their
        // parameters name, a class with no provide method is built by its widest public
        // constructor on first use.
        app.dropdown.CustomFormFragmentInjector.injectCountyDatabase(target, get())
        app.dropdown.CustomFormFragmentInjector.injectCustomResources(target, get())
        app.dropdown.CustomFormFragmentInjector.injectPrefs(target, get())
        app.dropdown.CustomFormFragmentInjector.injectStringStore(target, get())
        app.dropdown.CustomFormFragmentInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.fragments.RelatedContactsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.LoanAppBottomSheet) {
        app.loan.LoanAppBottomSheetBinder.setLoanAppsRepo(target, get())
        // This sheet's log utils come through its own binder, not a core field setter; the object
        // resolved is still the one cached for that parameter's type.
        app.loan.LoanAppBottomSheetBinder.setLoanUtils(target, get())
        app.loan.LoanAppBottomSheetBinder.setLogUtils(target, get())
        app.loan.LoanAppBottomSheetBinder.setDataModule(target, get())
        app.loan.LoanAppBottomSheetBinder.setUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.RequestedDocsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.controllers.CustomFormRequestSenderActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.LoanBottomSheet) {
        // Ten binder calls, each of which may create its object and that object's dependencies on
        // first use; later visits of this sheet only read the cache.
        app.loan.LoanBottomSheetBinder.setApplication(target, get())
        app.loan.LoanBottomSheetBinder.setCreditResources(target, get())
        app.loan.LoanBottomSheetBinder.setEnvCache(target, get())
        app.loan.LoanBottomSheetBinder.setLoanUtils(target, get())
        app.loan.LoanBottomSheetBinder.setLogUtils(target, get())
        app.loan.LoanBottomSheetBinder.setPrefs(target, get())
        app.loan.LoanBottomSheetBinder.setCacheManager(target, get())
        app.loan.LoanBottomSheetBinder.setSessionStorage(target, get())
        app.loan.LoanBottomSheetBinder.setServiceProvider(target, get())
        app.loan.LoanBottomSheetBinder.setUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.VOARefreshErrorPage) = injectMembers(target)

    override fun visit(target: com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.views.CallMessageBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.SSOActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.experts.SSOActivityInjector.setAppPrefs(target, get())
        app.experts.SSOActivityInjector.setSessionManager(target, get())
    }

    override fun visit(target: com.ralmetia.rss.controllers.RssFeedFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.PartnerFlowFragment1) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.contact.page.PartnerFlowFragment1Injector.injectContactsRepository(target, get())
        // The page's own fields come first, then partnerFlowFragment sets the three shared ones;
        // PartnerFlowFragment3 and 4 follow the same order.
        partnerFlowFragment(target)
    }

    /** The fields of the partner flow's pages' base PartnerFlowFragment (its mockup's profile, screenshot and images), which carry no @Inject. */
    private fun partnerFlowFragment(target: com.ralmetia.contacts.controllers.PartnerFlowFragment) {
        // Takes the base type, so each PartnerFlowFragment page can be passed in without its own
        // copy of these three calls.
        app.contact.page.PartnerFlowFragmentInjector.injectProfileProvider(target, get())
        app.contact.page.PartnerFlowFragmentInjector.injectScreenshotUtils(target, get())
        app.contact.page.PartnerFlowFragmentInjector.injectImageUtils(target, get())
    }

    override fun visit(target: com.ralmetia.devtools.SystemInfoActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // injectApplication receives the app seeded in init if its parameter is Application,
        // Context or the app's own class, since those three keys are filled before any request.
        app.devtools.SystemInfoInjector.injectService(target, get())
        app.devtools.SystemInfoInjector.injectApplication(target, get())
        app.devtools.SystemInfoInjector.injectRepository(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.PartnerFlowFragment4) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.contact.page.PartnerFlowFragment4Injector.injectUserPermissions(target, get())
        partnerFlowFragment(target)
    }

    override fun visit(target: com.ralmetia.auth.controllers.AuthenticationMainActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowSettingsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowAppCustomizeFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.ScannerMain) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Five ScannerMainInjector setters follow the common three; calling this visit again just
        // rewrites the same cached objects.
        app.scanner.injection.ScannerMainInjector.injectBottomNavListBuilder(target, get())
        app.scanner.injection.ScannerMainInjector.injectImageUtils(target, get())
        app.scanner.injection.ScannerMainInjector.injectPrefs(target, get())
        app.scanner.injection.ScannerMainInjector.injectProfileProvider(target, get())
        app.scanner.injection.ScannerMainInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.LoanDocFolderChooser) {
        app.core.binding.SNDialogFragmentFieldSetter.setLogUtils(target, get())
        // Six injector values follow SNDialogFragmentFieldSetter's log utils; no injectMembers
        // runs, so an @Inject field this chooser has beyond these is not set by this visit.
        app.scanner.injection.LoanDocFolderChooserInjector.injectApp(target, get())
        app.scanner.injection.LoanDocFolderChooserInjector.injectUserPermissions(target, get())
        app.scanner.injection.LoanDocFolderChooserInjector.injectCRes(target, get())
        app.scanner.injection.LoanDocFolderChooserInjector.injectContactsRepository(target, get())
        app.scanner.injection.LoanDocFolderChooserInjector.injectLoanRequestUtils(target, get())
        app.scanner.injection.LoanDocFolderChooserInjector.injectSessionStorage(target, get())
    }

    override fun visit(target: com.ralmetia.underwriting.views.AUSActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.VOAAccountDetailsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.pricing.controllers.OBDetailsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.calc.controllers.CalculatorWebActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.ads.CalculatorWebActivityBinder.bindBottomNavListBuilder(target, get())
        // A visit from a background thread works the same way: each get waits for resolve's lock,
        // while the setter calls themselves run without it.
        app.ads.CalculatorWebActivityBinder.bindAnalyticsTracker(target, get())
        app.ads.CalculatorWebActivityBinder.bindAppConfig(target, get())
        app.ads.CalculatorWebActivityBinder.bindAccountRepository(target, get())
        app.ads.CalculatorWebActivityBinder.bindSessionStorage(target, get())
    }

    override fun visit(target: com.ralmetia.forms.controllers.CustomFormRequestBottomSheet) {
        // Two sheet-specific setters only; no log utils or permissions are set for this sheet.
        app.dropdown.CustomFormRequestSheetInjector.injectFormRequestsRepo(target, get())
        app.dropdown.CustomFormRequestSheetInjector.injectToaster(target, get())
    }

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowNotificationsFragment) = injectMembers(target)

    // its repository field has no @Inject: set as Dagger's generated injector would
    override fun visit(target: com.ralmetia.loans.client.activities.LoanAppHistoryActivity) {
        injectMembers(target)
        target.repo = get()
    }

    override fun visit(target: com.ralmetia.loans.details.LoanDetailsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet) {
        // Four sheet-specific setters and no core setter; log utils and user permissions come from
        // this sheet's own injector.
        app.activityfeed.ui.ActivityFeedDisclosureSheetInjector.injectAssignmentsProvider(target, get())
        app.activityfeed.ui.ActivityFeedDisclosureSheetInjector.injectLogUtils(target, get())
        app.activityfeed.ui.ActivityFeedDisclosureSheetInjector.injectScannerUtils(target, get())
        app.activityfeed.ui.ActivityFeedDisclosureSheetInjector.injectUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.borrowerPayments.controllers.BorrowerPaymentActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditPreviousReportFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.borrower.contact.CreditPreviousReportFragmentInjector.inject(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.fragments.VOAAccountDetailsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.HomehubAuthenticationActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Five HomehubAuthenticationActivityInjector setters follow the three common ones;
        // environment manager and session manager, like all values here, are shared with every
        // other target asking for the same types.
        app.experts.HomehubAuthenticationActivityInjector.setEnvironmentManager(target, get())
        app.experts.HomehubAuthenticationActivityInjector.setAppPrefs(target, get())
        app.experts.HomehubAuthenticationActivityInjector.setProfileRepository(target, get())
        app.experts.HomehubAuthenticationActivityInjector.setSessionManager(target, get())
        app.experts.HomehubAuthenticationActivityInjector.setServiceProvider(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.ScannerBackFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditMethodOfAuthFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrower.valvoRio.controllers.ValvoRioMainFragment) {
        injectMembers(target) // DocHandlerFragment's fields (scanner, permissions, prefs)
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // The assignments provider is set through MainFragmentFieldSetter after the reflective
        // pass; ValvoRioFolderFragment does the same through FolderFragmentFieldSetter, so both
        // get one provider object if those setters take the same type.
        app.valvorio.binding.MainFragmentFieldSetter.setAssignmentsProvider(target, get())
    }

    override fun visit(target: com.ralmetia.callerid.CallerIDProvider) {
        // Targets beyond screens are handled too; this one receives contacts cache, config and
        // prefs, and nothing through injectMembers.
        callerid.CallerIdProviderBinder.setContactsCache(target, get())
        callerid.CallerIdProviderBinder.setConfig(target, get())
        callerid.CallerIdProviderBinder.setPrefs(target, get())
    }

    /**
     * Declared for the abstract type: a caller holding any subclass as this type lands here, and
     * injectMembers still walks the subclass's own fields because it starts from the runtime
     * class.
     */
    override fun visit(target: com.ralmetia.verification.controllers.AbstractVOIEFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage) {
        app.activityfeed.ui.FragmentActivityFeedTaskPageInjector.injectPrefs(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.RequestDocumentDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.learn.controllers.EducationActivity) {
        injectMembers(target)
        // These three are set by name after the reflective pass; if a field also has @Inject, the
        // second write stores the same cached object for the same requested type, so the order
        // does no harm.
        target.imageUtils = get()
        target.profileProvider = get()
        target.bottomNavListBuilder = get()
    }

    override fun visit(target: com.ralmetia.chat.controllers.ChatActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loanApp.lo1003.LO1003WebActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.DocReviewActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.scanner.injection.DocReviewActivityInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditChooseReportTypeFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.SocialLinkActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment) {
        app.activityfeed.ui.ActivityFeedAppraisalFragmentInjector.injectLoanUtils(target, get())
    }

    override fun visit(target: com.ralmetia.rss.controllers.RssDetailActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Five ValvoRioActivityFieldSetter calls after the common three, none through
        // injectMembers; a field set by neither route keeps whatever value it had.
        app.valvorio.binding.ValvoRioActivityFieldSetter.setBottomNavListBuilder(target, get())
        app.valvorio.binding.ValvoRioActivityFieldSetter.setValvoRioClickUtils(target, get())
        app.valvorio.binding.ValvoRioActivityFieldSetter.setImageUtils(target, get())
        app.valvorio.binding.ValvoRioActivityFieldSetter.setProfileProvider(target, get())
        app.valvorio.binding.ValvoRioActivityFieldSetter.setScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.core.views.SNDrawerLayout) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrowerTasks.controllers.LanleVanActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Only application and session storage come from LanleVanInjector; the LanleVanWebView
        // overload further down uses injectMembers instead.
        app.lanlevan.LanleVanInjector.setApplication(target, get())
        app.lanlevan.LanleVanInjector.setSessionStorage(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.DocTypeChooser) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.LoanListActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.fragments.DocUploadFragment) {
        injectMembers(target) // DocHandlerFragment's fields (scanner, permissions, prefs)
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // The view model factory is resolved like any other type, so every DocUploadFragment
        // instance receives one factory object, kept as long as the component.
        app.loans.injection.DocUploadFragmentInjector.injectViewModelFactory(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.EsignActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog) {
        app.core.binding.SNDialogFragmentFieldSetter.setLogUtils(target, get())
        app.loan.ReturnLoanAppDialogBinder.setApplication(target, get())
        app.loan.ReturnLoanAppDialogBinder.setRepo(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.PartnerFlowFragment2) {
        injectMembers(target)
        // Unlike pages 1, 3 and 4, this page gets no log utils setter; injectMembers covers its
        // own @Inject fields before the shared three.
        partnerFlowFragment(target)
    }

    override fun visit(target: com.ralmetia.verification.controllers.VOIEPageFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.NewMyLoanActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loanApp.lo1003.data.LO1003ViewModel) = injectMembers(target)

    override fun visit(target: com.ralmetia.activityFeed.controllers.ActivityFeedActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Nine injector values follow the common three; the last two are wrappers whose contents
        // are resolved only when the activity calls get on them.
        app.activityfeed.ui.ActivityFeedActivityInjector.injectActionUtils(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectBottomNavListBuilder(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectLoanTaskRepository(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectPasscodeUtils(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectFeatureFlags(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectPrefs(target, get())
        app.activityfeed.ui.ActivityFeedActivityInjector.injectProfileProvider(target, get())
        // Asking for dagger.Lazy<SessionManager> yields a wrapper now; SessionManager itself is
        // resolved, and made if new, only when get is called on it.
        app.activityfeed.ui.ActivityFeedActivityInjector.injectSessionUtils(target, get<dagger.Lazy<app.session2.SessionManager>>())
        // The star projection leaves the wrapper's argument unspecified; the wrapper is made now
        // and that argument is handed to resolve only when get is called on it.
        app.activityfeed.ui.ActivityFeedActivityInjector.injectUpdater(target, get<dagger.Lazy<*>>())
    }

    override fun visit(target: com.ralmetia.pdf.PdfViewerFragmentNew) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.DocRequestActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditOverviewFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.VOAViewerActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.credit.controllers.CreditOrderProgressActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.borrower.list.CreditOrderProgressInjector.setCreditUtils(target, get())
    }

    override fun visit(target: com.ralmetia.share.controllers.ChooseContactActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditErrorFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.views.ProfileView) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.fragments.VOATransactionsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain) {
        // Two setters only, stats logger and prefs; the public inject overload for this fragment
        // forwards here.
        app.activityfeed.ui.FragmentActivityFeedMainInjector.injectStatsLogger(target, get())
        app.activityfeed.ui.FragmentActivityFeedMainInjector.injectPrefs(target, get())
    }

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowMainFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditRequestAuthFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.ScannerTipsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.views.CountyView) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.VOABouncerActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.DynamicLinkActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.RalmeTiaMain) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Sixteen RalmeTiaMainInjector setters follow the three common ones; each value is created
        // on its first request, so the first visit here can build a large part of the graph.
        app.experts.RalmeTiaMainInjector.setApplication(target, get())
        app.experts.RalmeTiaMainInjector.setAppShortcuts(target, get())
        app.experts.RalmeTiaMainInjector.setDeepLinkRouter(target, get())
        app.experts.RalmeTiaMainInjector.setEnvironmentManager(target, get())
        app.experts.RalmeTiaMainInjector.setLoanRepository(target, get())
        app.experts.RalmeTiaMainInjector.setPasscodeManager(target, get())
        app.experts.RalmeTiaMainInjector.setAppPrefs(target, get())
        app.experts.RalmeTiaMainInjector.setProfileRepository(target, get())
        app.experts.RalmeTiaMainInjector.setNotificationChannelManager(target, get())
        app.experts.RalmeTiaMainInjector.setScannerUtils(target, get())
        app.experts.RalmeTiaMainInjector.setSessionEventHandlers(target, get())
        app.experts.RalmeTiaMainInjector.setSessionListenerRegistry(target, get())
        app.experts.RalmeTiaMainInjector.setSessionPrefs(target, get())
        app.experts.RalmeTiaMainInjector.setSessionManager(target, get())
        app.experts.RalmeTiaMainInjector.setServiceProvider(target, get())
        app.experts.RalmeTiaMainInjector.setStatsSubmitter(target, get())
    }

    override fun visit(target: com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.VOARequestFormActivity) {
        injectMembers(target)
        // AbstractCustomFormActivityInjector's validation manager is written after injectMembers;
        // CreditOrderActivity and LetterGenerationMainActivity make the same call.
        app.dropdown.AbstractCustomFormActivityInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.LoanProgressActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.HomehubRalmeTiaMain) = injectMembers(target)

    override fun visit(target: com.ralmetia.loDashboard.LODashboardActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.AppraisalsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.RejectLoanDocDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.DocSendActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Thirteen DocSendActivityInjector setters follow the three common ones; injectClock, like
        // the rest, takes whatever get resolves for its parameter type, so a provide method for
        // that type decides the clock handed in.
        app.scanner.injection.DocSendActivityInjector.injectFileUtils(target, get())
        app.scanner.injection.DocSendActivityInjector.injectContactSelectionCache(target, get())
        app.scanner.injection.DocSendActivityInjector.injectContactsRepository(target, get())
        app.scanner.injection.DocSendActivityInjector.injectContactsResolver(target, get())
        app.scanner.injection.DocSendActivityInjector.injectClock(target, get())
        app.scanner.injection.DocSendActivityInjector.injectDocsDatabase(target, get())
        app.scanner.injection.DocSendActivityInjector.injectLoanUtils(target, get())
        app.scanner.injection.DocSendActivityInjector.injectPrefs(target, get())
        app.scanner.injection.DocSendActivityInjector.injectProgressStream(target, get())
        app.scanner.injection.DocSendActivityInjector.injectScannerUtils(target, get())
        app.scanner.injection.DocSendActivityInjector.injectTransporter(target, get())
        app.scanner.injection.DocSendActivityInjector.injectAnalytics(target, get())
        app.scanner.injection.DocSendActivityInjector.injectResources2(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.ContactBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.verification.controllers.VOIEViewReportBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.AdditionalBorrowersBottomSheet) {
        app.loan.AdditionalBorrowersSheetBinder.setBorrowers(target, get())
    }

    override fun visit(target: com.ralmetia.scanner.controllers.DocListActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.scanner.injection.DocListActivityInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.core.controllers.SNFragmentContainerActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.LoanListFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.LoanDetailsV2) = injectMembers(target)

    override fun visit(target: com.ralmetia.devtools.FeatureFlagActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // FeatureFlagInjector gets one value; DevToolsActivity and UserDataActivity below have a
        // similar shape with their own injectors.
        app.devtools.FeatureFlagInjector.injectDependency(target, get())
    }

    override fun visit(target: com.ralmetia.calc.views.CalculatorWebView) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.ShareActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.devtools.DevToolsActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.devtools.DevToolsInjector.injectApplication(target, get())
        app.devtools.DevToolsInjector.injectDependency(target, get())
    }

    override fun visit(target: com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.PasscodeActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.ProfileActionsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.credit.controllers.CreditOrderChickenOut) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.borrower.list.CreditOrderChickenOutInjector.setLoansRepository(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.PartnerFlowActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.contact.page.PartnerFlowActivityInjector.injectNavigator(target, get())
        app.contact.page.PartnerFlowActivityInjector.injectPartnerHelper(target, get())
        app.contact.page.PartnerFlowActivityInjector.injectContactHelper(target, get())
    }

    override fun visit(target: com.ralmetia.notifications.activities.NotificationControlActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowCustomLinksFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.LicenseActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.contact.page.LicenseActivityInjector.injectProfileProvider(target, get())
    }

    override fun visit(target: com.ralmetia.forms.views.CountyDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.pricing.controllers.AbstractOBFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.aus.controllers.AUSFindingsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.dialogs.ShareAppDialog) {
        // Five binder setters and no injectMembers; a Provider or dagger.Lazy parameter here would
        // receive a fresh wrapper rather than the cached object itself.
        app.share.binding.ShareAppDialogBinder.setContactUtils(target, get())
        app.share.binding.ShareAppDialogBinder.setContactsRepo(target, get())
        app.share.binding.ShareAppDialogBinder.setLogUtils(target, get())
        app.share.binding.ShareAppDialogBinder.setHelper(target, get())
        app.share.binding.ShareAppDialogBinder.setUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.RelatedContactsMainActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.HomeActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditAuthBorrowerSelectionFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.borrower.contact.CreditAuthBorrowerSelectionFragmentInjector.inject(target, get())
    }

    override fun visit(target: com.ralmetia.credit.controllers.CreditOrderActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.borrower.list.CreditOrderInjector.setCreditReportUtils(target, get())
        app.dropdown.AbstractCustomFormActivityInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.underwriting.views.AUSFindingsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.CropActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.scanner.injection.CropActivityInjector.injectPrefs(target, get())
        app.scanner.injection.CropActivityInjector.injectScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditOrderPendingFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.messages.controllers.MessagesActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Eight setters follow the common three; the user-permissions value from the core setter
        // and the one from setPermissions are the same object if both parameters name the same
        // type.
        app.messages.MessagesActivityInjector.setApplication(target, get())
        app.messages.MessagesActivityInjector.setBottomNavListBuilder(target, get())
        app.messages.MessagesActivityInjector.setMessageRepository(target, get())
        app.messages.MessagesActivityInjector.setMyLoanActivityResolver(target, get())
        app.messages.MessagesActivityInjector.setPermissions(target, get())
        app.messages.MessagesActivityInjector.setSettings(target, get())
        app.messages.MessagesActivityInjector.setNavigator(target, get())
        app.messages.MessagesActivityInjector.setSessionStorage(target, get())
    }

    override fun visit(target: com.ralmetia.rss.controllers.NewsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.forms.controllers.CustomFormRequestSenderFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.credit.controllers.CreditReportsActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.borrower.list.CreditReportsInjector.setCreditUtils(target, get())
        app.borrower.list.CreditReportsInjector.setLoanRepository(target, get())
        app.borrower.list.CreditReportsInjector.setPasscodeUtils(target, get())
        app.borrower.list.CreditReportsInjector.setAppPrefs(target, get())
    }

    override fun visit(target: com.ralmetia.verification.controllers.VOIEActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        // Like DocUploadFragment, this activity receives a view model factory, here through
        // VOIEActivityBinder; the factory is one shared instance per requested type.
        app.verification.VOIEActivityBinder.bindViewModelFactory(target, get())
    }

    override fun visit(target: com.ralmetia.pricing.controllers.OBSummaryFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.pdf.PdfViewerFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.auth.controllers.EmailVerificationActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.experts.EmailVerificationActivityInjector.setSessionUtils(target, get())
    }

    override fun visit(target: com.ralmetia.core.dialogs.ConfirmationDialog) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.views.CallBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.aus.controllers.AUSActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrower.valvoRio.views.AddDocumentBottomSheet) {
        // The single call sets scanner utils through SheetScannerBinder; nothing else on this
        // sheet is set here.
        valvono.SheetScannerBinder.attachScannerUtils(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog) {
        app.core.binding.SNDialogFragmentFieldSetter.setLogUtils(target, get())
        app.loan.DeleteLoanAppDialogBinder.setLoanAppsRepo(target, get())
        app.loan.DeleteLoanAppDialogBinder.setToaster(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.borrowerTasks.views.LanleVanWebView) = injectMembers(target)

    override fun visit(target: com.ralmetia.scanner.controllers.MultiLoanChooser) {
        app.core.binding.SNDialogFragmentFieldSetter.setLogUtils(target, get())
        app.scanner.injection.MultiLoanChooserInjector.injectUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.controllers.ProfileActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.contact.page.ProfileActivityInjector.injectImageUtils(target, get())
    }

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditPreviousReportsListFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.share.controllers.UnifiedShareFlowContactInfoSelectFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.account.AccountActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.account.inject.AccountActivityInjector.injectCustomResources(target, get())
        app.account.inject.AccountActivityInjector.injectPrefs(target, get())
        app.account.inject.AccountActivityInjector.injectPasscodeUtils(target, get())
        app.account.inject.AccountActivityInjector.injectBottomNavListBuilder(target, get())
        app.account.inject.AccountActivityInjector.injectSessionStorage(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet) {
        app.loan.LoanRequirementSheetBinder.setFormService(target, get())
        app.loan.LoanRequirementSheetBinder.setLoanUtils(target, get())
        app.loan.LoanRequirementSheetBinder.setLogUtils(target, get())
        app.loan.LoanRequirementSheetBinder.setUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.verification.controllers.VOIEReportRefreshBottomSheet) {
        app.verification.VOIEReportRefreshBinder.bindUserPermissions(target, get())
    }

    override fun visit(target: com.ralmetia.forms.controllers.AbstractCustomFormFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // Declared for the abstract type and limited to these two setters: unlike the
        // injectMembers visits, a subclass passed as this type gets none of its own fields set.
        app.dropdown.AbstractCustomFormFragmentInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.learn.controllers.GlossaryActivity) {
        injectMembers(target)
        target.glossaryUtils = get()
    }

    override fun visit(target: com.ralmetia.loans.client.fragments.NewLoanDetailsFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditOrderFailedFragment) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        // Same shape as the other credit fragments: log utils, then one inject call with a single
        // resolved value.
        app.borrower.contact.CreditOrderFailedFragmentInjector.inject(target, get())
    }

    override fun visit(target: com.ralmetia.loans.client.activities.LoanAppDetailsActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.pdf.TEMPpdfViewerActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.fragments.LoanAppReviewFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.views.SNFilterDrawer) = injectMembers(target)

    override fun visit(target: com.ralmetia.pdf.PdfViewerActivity) = injectMembers(target)

    override fun visit(target: com.ralmetia.devtools.UserDataActivity) {
        app.core.binding.SNAppCompatActivityFieldSetter.setLocalizedStrings(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setLogUtils(target, get())
        app.core.binding.SNAppCompatActivityFieldSetter.setUserPermissions(target, get())
        app.devtools.UserDataInjector.injectDependency(target, get())
    }

    override fun visit(target: com.ralmetia.creditV2.controllers.CreditActivityV2) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog) {
        // Two binder values only; the public inject overload for this dialog forwards here.
        app.loan.LoanMilestoneContactBinder.setContactRepository(target, get())
        app.loan.LoanMilestoneContactBinder.setSnServiceProvider(target, get())
    }

    override fun visit(target: com.ralmetia.core.services.FirebaseMessagingService) = injectMembers(target)

    override fun visit(target: com.ralmetia.loans.client.activities.LetterGenerationMainActivity) {
        injectMembers(target)
        app.dropdown.AbstractCustomFormActivityInjector.injectValidationManager(target, get())
    }

    override fun visit(target: com.ralmetia.chat.receivers.ChatNotificationReplyReceiver) {
        // Four values through ChatReplyReceiverInjector; each instance passed here gets the same
        // four cached objects, so its chat repository is the one every other target resolving that
        // type receives.
        app.chat.receivers.ChatReplyReceiverInjector.injectApplication(target, get())
        app.chat.receivers.ChatReplyReceiverInjector.injectChatRepo(target, get())
        app.chat.receivers.ChatReplyReceiverInjector.injectChatNotificationUtils(target, get())
        app.chat.receivers.ChatReplyReceiverInjector.injectChatNetworkUtils(target, get())
    }

    override fun visit(target: com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment) {
        injectMembers(target) // DocHandlerFragment's fields (scanner, permissions, prefs)
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.valvorio.binding.FolderFragmentFieldSetter.setAssignmentsProvider(target, get())
    }

    override fun visit(target: com.ralmetia.contacts.views.CrmSyncFragment) = injectMembers(target)

    override fun visit(target: com.ralmetia.contacts.controllers.PartnerFlowFragment3) {
        app.core.binding.SNFragmentFieldSetter.setLogUtils(target, get())
        app.contact.page.PartnerFlowFragment3Injector.injectLinkUtils(target, get())
        partnerFlowFragment(target)
    }

    override fun onUpdate(viewModel: calculator.loan.ui.LoanCalculatorViewModel) = injectMembers(viewModel)

    /**
     * These seven inject overloads only forward to the matching visit, so both names give the same
     * result for these types.
     */
    fun inject(target: com.ralmetia.activityFeed.controllers.ActivityFeedAppraisalFragment) = visit(target)

    fun inject(target: com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog) = visit(target)

    fun inject(target: com.ralmetia.activityFeed.controllers.FragmentActivityFeedMain) = visit(target)

    fun inject(target: com.ralmetia.activityFeed.controllers.FragmentActivityFeedTaskPage) = visit(target)

    fun inject(target: com.ralmetia.borrowerTasks.views.LanleVanWebView) = visit(target)

    fun inject(target: com.ralmetia.calc.views.CalculatorWebView) = visit(target)

    fun inject(target: com.ralmetia.loans.client.views.DynamicLetterWebView) = visit(target)

    fun inject(target: app.contact.page.ContactsViewModel) = injectMembers(target)

    fun inject(target: app.activityfeed.ui.ActivityFeedViewModel) {
        injectMembers(target)
        app.activityfeed.ui.ActivityFeedTaskInjector.injectLinksRepository(target, get())
        // Three repositories are set by ActivityFeedTaskInjector after the reflective pass, so its
        // values are the final ones if the same fields are also @Inject.
        app.activityfeed.ui.ActivityFeedTaskInjector.injectMessageRepository(target, get())
        app.activityfeed.ui.ActivityFeedTaskInjector.injectProfileRepository(target, get())
    }

    fun inject(target: app.account.inject.SessionViewModel) {
        injectMembers(target)
        // Ten AppInjector setters follow the reflective pass; injectApplication receives the app
        // from init when its parameter is one of the three seeded types.
        app.account.inject.AppInjector.injectPasscodeStore(target, get())
        app.account.inject.AppInjector.injectApplication(target, get())
        app.account.inject.AppInjector.injectCustomResources(target, get())
        app.account.inject.AppInjector.injectSessionChanges(target, get())
        app.account.inject.AppInjector.injectMessageUtils(target, get())
        app.account.inject.AppInjector.injectSessionStorage(target, get())
        app.account.inject.AppInjector.injectPrefs(target, get())
        app.account.inject.AppInjector.injectProfileProvider(target, get())
        app.account.inject.AppInjector.injectLinkUtils(target, get())
        app.account.inject.AppInjector.injectChatRepo(target, get())
    }

    fun inject(target: com.ralmetia.creditV2.controllers.LoanCreditViewModel) {
        injectMembers(target)
        // CreditControllerInjector.inject runs last, with one value resolved from its parameter
        // type.
        app.borrower.contact.CreditControllerInjector.inject(target, get())
    }

    fun inject(target: com.ralmetia.loanApp.lo1003.data.LO1003WebBridge) {
        // Only these two properties are set: no injectMembers runs, so any @Inject field of the
        // bridge stays as it was.
        target.logUtils = get()
        target.app = get()
    }

    fun inject(target: app.activityfeed.ui.BaseActivityFeedAdapter) {
        // Adapters are handled like screens: a single prefs value through ActivityFeedHostInjector
        // and no reflective pass.
        app.activityfeed.ui.ActivityFeedHostInjector.injectPrefs(target, get())
    }

    fun inject(target: app.activitylog.ActivityLogViewModel) = injectMembers(target)

    fun inject(target: app.address.AddressViewModel) = injectMembers(target)

    fun inject(target: app.address.CreditReportViewModel) = injectMembers(target)

    fun inject(target: app.preview.PdfViewerViewModel) = injectMembers(target)

    fun inject(target: app.assignment.ReviewViewModel) = injectMembers(target)

    fun inject(target: app.assignments.nav.DisclosureViewModel) = injectMembers(target)

    fun inject(target: app.auth.ActivationViewModel) {
        // View models visited through SNBaseViewModelFieldSetter get log utils, service provider
        // and user permissions first, as activities do with their three setters, and then their
        // own helper's values; no injectMembers runs for them.
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        app.auth.PropertyBinder.injectLoProfileProvider(target, get())
        app.auth.PropertyBinder.injectSessionUtils(target, get())
    }

    fun inject(target: app.auth.ExpertChooserViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        // The expert cache is one component-wide object, so this view model and any other target
        // resolving the same type share its contents.
        app.auth.StateBinder.injectExpertCache(target, get())
    }

    fun inject(target: app.auth.RegisterViewModel) = injectMembers(target)

    fun inject(target: app.borrower.share.ShareContactsViewModel) = injectMembers(target)

    fun inject(target: app.brametor.QuateRexViewModel) = injectMembers(target)

    fun inject(target: app.chat.ChatViewModel) = injectMembers(target)

    fun inject(target: app.chat.ChatViewModel2) = injectMembers(target)

    /**
     * Three different classes named ContactsViewModel, in app.contact.page, app.chat and
     * app.prospect, each have their own overload, told apart by package at compile time.
     */
    fun inject(target: app.chat.ContactsViewModel) {
        injectMembers(target)
    }

    fun inject(target: app.contact.page.ContactLinkViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        app.contact.page.PartnerFlowHostInjector.injectContactsRepository(target, get())
        app.contact.page.PartnerFlowHostInjector.injectLinkUtils(target, get())
        app.contact.page.PartnerFlowHostInjector.injectProfileProvider(target, get())
    }

    fun inject(target: app.contact.page.ContactListViewModel) {
        // No SNBaseViewModelFieldSetter calls here, unlike the sibling contact view models: only
        // contacts repository, settings store and service provider are set.
        app.contact.page.TargetInjector.injectContactsRepository(target, get())
        app.contact.page.TargetInjector.injectSettingsStore(target, get())
        app.contact.page.TargetInjector.injectSnServiceProvider(target, get())
    }

    fun inject(target: app.contact.page.ContactPageViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        app.contact.page.AppFragmentInjector.injectContactUtils(target, get())
        app.contact.page.AppFragmentInjector.injectContactsRepository(target, get())
        app.contact.page.AppFragmentInjector.injectContactNavigator(target, get())
        app.contact.page.AppFragmentInjector.injectProfileProvider(target, get())
    }

    fun inject(target: app.contact.page.ContactSyncViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        app.contact.page.ServiceInjector.injectSessionStorage(target, get())
    }

    fun inject(target: app.contact.page.LoanLinkViewModel) = injectMembers(target)

    fun inject(target: app.disclosure2.AssignmentViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        app.disclosure2.ComposeStateInjector.injectAssignmentProvider(target, get())
        app.disclosure2.ComposeStateInjector.injectSessionStorage(target, get())
    }

    fun inject(target: app.documents.DocUploadViewModel) = injectMembers(target)

    fun inject(target: app.documents.LoanRequestViewModel) {
        injectMembers(target)
    }

    fun inject(target: app.drafts.DraftViewModel) = injectMembers(target)

    fun inject(target: app.esign.ESignViewModel) = injectMembers(target)

    fun inject(target: app.experts.ProfileViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        // Five ProfileViewModelInjector setters follow the three base ones; if one of them names
        // an interface with no provide method, construct throws IllegalStateException.
        app.experts.ProfileViewModelInjector.setSettingsSyncer(target, get())
        app.experts.ProfileViewModelInjector.setAppPrefs(target, get())
        app.experts.ProfileViewModelInjector.setProfileRepository(target, get())
        app.experts.ProfileViewModelInjector.setSessionPrefs(target, get())
        app.experts.ProfileViewModelInjector.setSessionRefresher(target, get())
    }

    fun inject(target: app.form.AppViewModel) = injectMembers(target)

    fun inject(target: app.form.CustomFormViewModel) = injectMembers(target)

    fun inject(target: app.form2.FormViewModel) = injectMembers(target)

    fun inject(target: app.letters.LettersViewModel) = injectMembers(target)

    fun inject(target: app.loan.LoanRequestViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        // Dialog state and config are resolved like services: one object per type for the whole
        // component, so every view model that resolves the dialog state's type shares the same
        // state.
        app.loan.DialogBinder.setDialogState(target, get())
        app.loan.DialogBinder.setDialogConfig(target, get())
    }

    fun inject(target: app.loan.LoanViewModel) = injectMembers(target)

    fun inject(target: app.loan.offers.LoanOffersViewModel) = injectMembers(target)

    fun inject(target: app.loan2.LoanAppViewModel) = injectMembers(target)

    fun inject(target: app.loan2.LoanRequestViewModel) {
        // Seven properties are set by name after injectMembers; of the four LoanRequestViewModel
        // overloads here, which one runs depends on the class the caller holds.
        injectMembers(target)
        target.dataHelper = get()
        target.toaster = get()
        target.loanRequestUtils = get()
        target.assignmentProvider = get()
        target.loanRequestRepository = get()
        target.sessionStorage = get()
        target.contactsRepository = get()
    }

    fun inject(target: app.loan4.LoanServicerViewModel) = injectMembers(target)

    fun inject(target: app.loan4.TaskViewModel) { // its @Inject is on the setters, which injectMembers does not see
        target.loanTaskRepo = get()
        target.userPermissions = get()
    }

    fun inject(target: app.loans.ui.LoanListViewModel) = injectMembers(target)

    fun inject(target: app.loans.ui.LoanRequestViewModel) {
        injectMembers(target)
        target.toaster = get()
        // Three values are set by name after injectMembers; the same class name in app.loan2 has
        // its own overload with seven.
        target.loanRequestUtils = get()
        target.loanAppsRepository = get()
    }

    fun inject(target: app.loans.ui.LoanSearchViewModel) = injectMembers(target)

    fun inject(target: app.loans.ui.LoanViewModel) = injectMembers(target)

    fun inject(target: app.loans.ui.RequestListAdapter) = injectMembers(target)

    fun inject(target: app.loans.ui.SourcedLoansViewModel) = injectMembers(target)

    fun inject(target: app.loans2.LoanViewModel) = injectMembers(target)

    fun inject(target: app.messages.MessagesViewModel) {
        // Message utils and the DAO are set through ContentSlotInjector, with no base setters and
        // no reflective pass.
        app.messages.ContentSlotInjector.setMessageUtils(target, get())
        app.messages.ContentSlotInjector.setMessagesDAO(target, get())
    }

    fun inject(target: app.nav.screens.PayScheduleViewModel) = injectMembers(target)

    fun inject(target: app.notifications.NotificationsViewModel) = injectMembers(target)

    fun inject(target: app.prospect.ContactsViewModel) {
        injectMembers(target)
    }

    fun inject(target: app.prospect.SharingViewModel) = injectMembers(target)

    fun inject(target: app.quaterex.AusViewModel) = injectMembers(target)

    fun inject(target: app.scan.ScanViewModel) = injectMembers(target)

    fun inject(target: app.valvorio.ValvoRioViewModel) = injectMembers(target)

    fun inject(target: app.verification.VoieViewModel) = injectMembers(target)

    fun inject(target: binding.NewApplicationViewModel) {
        // Two values through BindingHelper, the service provider and user permissions: the same
        // cached objects the SNBaseViewModelFieldSetter calls hand to other view models when the
        // types match.
        binding.BindingHelper.injectSnServiceProvider(target, get())
        binding.BindingHelper.injectUserPermissions(target, get())
    }

    /** The dashboard's view model holds its dependencies in plain lateinit fields (no @Inject): each is set here. */
    fun inject(target: borrower.dashboard.actions.DashboardViewModel) {
        injectMembers(target)
        // Eleven assignments run in this order after injectMembers; each get() takes the
        // property's declared type, and the first resolve of a type builds it, so some of these
        // may be made here for the first time.
        target.scannerUtils = get()
        target.offerRepository = get()
        target.profileProvider = get()
        target.sessionStorage = get()
        target.settingsStore = get()
        target.authManager = get()
        target.sessionUtils = get()
        target.dataBridge = get()
        target.prefs = get()
        target.dashboardScreenStateGenerator = get()
        target.networkClient = get()
    }

    fun inject(target: com.ralmetia.aus.controllers.AusViewModel) = injectMembers(target)

    fun inject(target: com.ralmetia.pricing.controllers.LoanOfferViewModel) = injectMembers(target)

    fun inject(target: com.ralmetia.pricing.controllers.PricingViewModel) = injectMembers(target)

    fun inject(target: contact.ui.SupportViewModel) = injectMembers(target)

    fun inject(target: drasavia.DrasaViaViewModel) = injectMembers(target)

    fun inject(target: payment.PaymentViewModel) = injectMembers(target)

    fun inject(target: sylavio.SylaVioViewModel) {
        app.core.binding.SNBaseViewModelFieldSetter.setLogUtils(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setServiceProvider(target, get())
        app.core.binding.SNBaseViewModelFieldSetter.setUserPermissions(target, get())
        // Follows the base-setter shape with one extra value, prefs, through FieldInjector.
        sylavio.FieldInjector.injectPrefs(target, get())
    }

    fun inject(target: verification.PhoneVerificationViewModel) = injectMembers(target)
    fun inject(target: app.stats.NetworkDebugTree) = injectMembers(target)
    fun inject(target: app.bridge2.JsLogBridge) = injectMembers(target)
}
