/*
 * Collects the theme's illustrations into one value object and exposes it through a static
 * composition local, whose fallback is a set built only from constructor defaults. Callers replace
 * single slots with named constructor arguments, and screens read the public slots through the
 * local. Private slots can only be read here, yet they still count in equals, hashCode and
 * toString. Four computed properties return fixed entries and take no part in those three methods.
 */
package app.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The illustration set's composition local; a read with no provider gets the default entries.
 */
val illustrationsProvider: ProvidableCompositionLocal<Illustrations> = staticCompositionLocalOf { Illustrations() }

/**
 * Illustrations used by this theme, each defaulting to its matching [Illustration] entry.
 */
class Illustrations(
    val addNote1: Illustration = Illustration.AddNote,
    val address: Illustration = Illustration.Address,
    private val appointmentConfirmed: Illustration = Illustration.AppointmentConfirmed,
    private val assets: Illustration = Illustration.Assets,
    val balloons: Illustration = Illustration.Balloons,
    val bankAccount: Illustration = Illustration.BankAccount,
    private val briefCase: Illustration = Illustration.BriefCase,
    private val changeData: Illustration = Illustration.ChangeData,
    val checkWithPencil: Illustration = Illustration.CheckWithPencil,
    private val coborrower: Illustration = Illustration.Coborrower,
    private val coBorrowersIncomplete: Illustration = Illustration.CoBorrowersIncomplete,
    private val connectivity: Illustration = Illustration.Connectivity,
    val contactSearch: Illustration = Illustration.ContactSearch,
    private val conversationMultiple: Illustration = Illustration.ConversationMultiple,
    private val creditCard: Illustration = Illustration.CreditCard,
    private val cropBackground: Illustration = Illustration.CropBackground,
    private val cropPage: Illustration = Illustration.CropPage,
    private val declarationsLegal: Illustration = Illustration.DeclarationsLegal,
    private val deliver: Illustration = Illustration.Deliver,
    private val demographicInfo: Illustration = Illustration.DemographicInfo,
    private val documentAdd: Illustration = Illustration.DocumentAdd,
    val documentSignature: Illustration = Illustration.DocumentSignature,
    private val downloadApp: Illustration = Illustration.DownloadApp,
    val emptyBox: Illustration = Illustration.EmptyBox,
    private val homeSearch: Illustration = Illustration.HomeSearch,
    private val house5: Illustration = Illustration.House5,
    val house6: Illustration = Illustration.House6,
    val houseFireworks: Illustration = Illustration.HouseFireworks,
    private val houseUnderConstruction: Illustration = Illustration.HouseUnderConstruction,
    private val houseWithShield: Illustration = Illustration.HouseWithShield,
    private val inquiry: Illustration = Illustration.Inquiry,
    val makeAnOffer: Illustration = Illustration.MakeAnOffer,
    val networkError: Illustration = Illustration.NetworkError,
    private val page1: Illustration = Illustration.Page1,
    private val page2: Illustration = Illustration.Page2,
    private val page3: Illustration = Illustration.Page3,
    val person2: Illustration = Illustration.Person2,
    private val personalInfo: Illustration = Illustration.PersonalInfo,
    private val priceSearch: Illustration = Illustration.PriceSearch,
    private val quickLinks: Illustration = Illustration.QuickLinks,
    private val register: Illustration = Illustration.Register,
    private val scheduleHomeTour: Illustration = Illustration.ScheduleHomeTour,
    private val socialSecurity: Illustration = Illustration.SocialSecurity,
    private val startConversation: Illustration = Illustration.StartConversation,
    private val status: Illustration = Illustration.Status,
    private val statusNoX: Illustration = Illustration.StatusNoX,
    private val talkuments: Illustration = Illustration.Talkuments,
    private val transfer: Illustration = Illustration.Transfer,
    private val uploadCloud: Illustration = Illustration.UploadCloud
) {

    /** The calculators screen's cards (app.mortgage.ui.MortgageScreen); fixed, so not a slot. */
    val mortgageCalculator: Illustration get() = Illustration.MortgageCalculator
    // Like the three getters around it, this is read on demand and is not a constructor slot. So
    // no caller can replace it, and equals, hashCode and toString ignore it.
    val secondaryCalculator: Illustration get() = Illustration.SecondaryCalculator
    /** The calculator's results pane before it has results (app.calculator.ui.MortgageResultsKt). */
    val noResults: Illustration get() = Illustration.NoResults
    /** The email verification screen's illustration (app.login.VerifyEmailKt). */
    val illustration: Illustration get() = Illustration.VerifyEmail

    // Compares the 49 constructor slots by reference identity (!==), not by Illustration.equals.
    // So two sets are equal only when every slot holds the very same instance, and two sets whose
    // entries are distinct but equal-looking objects count as different.
    override fun equals(other: Any?): Boolean {
        // The same object is equal to itself without checking any slot.
        if (this === other) return true
        // Null or any other type is unequal; subclass instances still pass this check.
        if (other !is Illustrations) return false

        // Slots are checked in constructor order, and the first mismatch returns false, so later
        // slots are not read.
        if (addNote1 !== other.addNote1) return false
        if (address !== other.address) return false
        // This is the first private slot. Private slots are compared like public ones, so two sets
        // that differ only in a slot no screen can read are still unequal.
        if (appointmentConfirmed !== other.appointmentConfirmed) return false
        if (assets !== other.assets) return false
        if (balloons !== other.balloons) return false
        if (bankAccount !== other.bankAccount) return false
        if (briefCase !== other.briefCase) return false
        if (changeData !== other.changeData) return false
        if (checkWithPencil !== other.checkWithPencil) return false
        if (coborrower !== other.coborrower) return false
        if (coBorrowersIncomplete !== other.coBorrowersIncomplete) return false
        if (connectivity !== other.connectivity) return false
        if (contactSearch !== other.contactSearch) return false
        if (conversationMultiple !== other.conversationMultiple) return false
        if (creditCard !== other.creditCard) return false
        if (cropBackground !== other.cropBackground) return false
        if (cropPage !== other.cropPage) return false
        if (declarationsLegal !== other.declarationsLegal) return false
        if (deliver !== other.deliver) return false
        if (demographicInfo !== other.demographicInfo) return false
        if (documentAdd !== other.documentAdd) return false
        if (documentSignature !== other.documentSignature) return false
        if (downloadApp !== other.downloadApp) return false
        if (emptyBox !== other.emptyBox) return false
        if (homeSearch !== other.homeSearch) return false
        // house5 is private and house6 is public, but both weigh the same here; a mismatch in
        // either makes the sets unequal.
        if (house5 !== other.house5) return false
        if (house6 !== other.house6) return false
        if (houseFireworks !== other.houseFireworks) return false
        if (houseUnderConstruction !== other.houseUnderConstruction) return false
        if (houseWithShield !== other.houseWithShield) return false
        if (inquiry !== other.inquiry) return false
        if (makeAnOffer !== other.makeAnOffer) return false
        if (networkError !== other.networkError) return false
        // page1, page2 and page3 are separate slots, each compared on its own. So replacing one
        // page while leaving the other two at their defaults still makes the set unequal to the
        // default set.
        if (page1 !== other.page1) return false
        if (page2 !== other.page2) return false
        if (page3 !== other.page3) return false
        if (person2 !== other.person2) return false
        if (personalInfo !== other.personalInfo) return false
        if (priceSearch !== other.priceSearch) return false
        if (quickLinks !== other.quickLinks) return false
        if (register !== other.register) return false
        if (scheduleHomeTour !== other.scheduleHomeTour) return false
        if (socialSecurity !== other.socialSecurity) return false
        if (startConversation !== other.startConversation) return false
        // status and statusNoX are distinct slots, so a set that swaps their entries fails here
        // even though it holds the same two instances.
        if (status !== other.status) return false
        if (statusNoX !== other.statusNoX) return false
        if (talkuments !== other.talkuments) return false
        if (transfer !== other.transfer) return false
        // This is the last constructor slot; equals, hashCode and toString all walk the same 49
        // slots in the same order.
        if (uploadCloud !== other.uploadCloud) return false

        // Reached only when all 49 slots hold identical instances.
        return true
    }

    // Hashes each slot with Illustration.hashCode while equals uses identity. Equal sets share
    // every instance, so their hashes always match, though unequal sets may still collide.
    override fun hashCode(): Int {
        // Seeds with the first slot's hash, not a constant, so a set whose slot hashes are all
        // zero hashes to zero.
        var result = addNote1.hashCode()
        // Each step multiplies the running value by 31 before adding the next slot. For example,
        // slot hashes 1 and 2 give 31 * 1 + 2 = 33 after this line, while 2 then 1 gives 63, so
        // position matters.
        result = 31 * result + address.hashCode()
        result = 31 * result + appointmentConfirmed.hashCode()
        result = 31 * result + assets.hashCode()
        result = 31 * result + balloons.hashCode()
        result = 31 * result + bankAccount.hashCode()
        result = 31 * result + briefCase.hashCode()
        result = 31 * result + changeData.hashCode()
        result = 31 * result + checkWithPencil.hashCode()
        result = 31 * result + coborrower.hashCode()
        result = 31 * result + coBorrowersIncomplete.hashCode()
        result = 31 * result + connectivity.hashCode()
        result = 31 * result + contactSearch.hashCode()
        result = 31 * result + conversationMultiple.hashCode()
        result = 31 * result + creditCard.hashCode()
        result = 31 * result + cropBackground.hashCode()
        result = 31 * result + cropPage.hashCode()
        result = 31 * result + declarationsLegal.hashCode()
        result = 31 * result + deliver.hashCode()
        result = 31 * result + demographicInfo.hashCode()
        result = 31 * result + documentAdd.hashCode()
        result = 31 * result + documentSignature.hashCode()
        result = 31 * result + downloadApp.hashCode()
        result = 31 * result + emptyBox.hashCode()
        result = 31 * result + homeSearch.hashCode()
        // Private and public slots mix freely in the fold; house5 and house6 contribute exactly as
        // any other slot would.
        result = 31 * result + house5.hashCode()
        result = 31 * result + house6.hashCode()
        result = 31 * result + houseFireworks.hashCode()
        result = 31 * result + houseUnderConstruction.hashCode()
        result = 31 * result + houseWithShield.hashCode()
        result = 31 * result + inquiry.hashCode()
        result = 31 * result + makeAnOffer.hashCode()
        result = 31 * result + networkError.hashCode()
        // The three page slots feed in separately. Holding the same instance in page1 and page2
        // still adds its hash twice at different multipliers.
        result = 31 * result + page1.hashCode()
        result = 31 * result + page2.hashCode()
        result = 31 * result + page3.hashCode()
        result = 31 * result + person2.hashCode()
        result = 31 * result + personalInfo.hashCode()
        result = 31 * result + priceSearch.hashCode()
        result = 31 * result + quickLinks.hashCode()
        result = 31 * result + register.hashCode()
        result = 31 * result + scheduleHomeTour.hashCode()
        result = 31 * result + socialSecurity.hashCode()
        result = 31 * result + startConversation.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusNoX.hashCode()
        result = 31 * result + talkuments.hashCode()
        result = 31 * result + transfer.hashCode()
        // Final step; after 49 slots the value has been multiplied by 31 forty-eight times, and
        // Int overflow wraps silently without error, which hashing tolerates.
        result = 31 * result + uploadCloud.hashCode()
        return result
    }

    // Prints all 49 slots, private ones included, in constructor order, each through
    // Illustration's own toString. The four computed properties are left out, so two sets can
    // print identically while being unequal by identity.
    override fun toString(): String {
        // One string is assembled per call from templates, so printing a large set allocates
        // afresh every time.
        return "Illustrations(" +
            "addNote1=$addNote1, " +
            "address=$address, " +
            "appointmentConfirmed=$appointmentConfirmed, " +
            "assets=$assets, " +
            "balloons=$balloons, " +
            "bankAccount=$bankAccount, " +
            "briefCase=$briefCase, " +
            "changeData=$changeData, " +
            "checkWithPencil=$checkWithPencil, " +
            "coborrower=$coborrower, " +
            "coBorrowersIncomplete=$coBorrowersIncomplete, " +
            "connectivity=$connectivity, " +
            "contactSearch=$contactSearch, " +
            "conversationMultiple=$conversationMultiple, " +
            "creditCard=$creditCard, " +
            "cropBackground=$cropBackground, " +
            "cropPage=$cropPage, " +
            "declarationsLegal=$declarationsLegal, " +
            "deliver=$deliver, " +
            "demographicInfo=$demographicInfo, " +
            "documentAdd=$documentAdd, " +
            "documentSignature=$documentSignature, " +
            "downloadApp=$downloadApp, " +
            "emptyBox=$emptyBox, " +
            "homeSearch=$homeSearch, " +
            "house5=$house5, " +
            "house6=$house6, " +
            "houseFireworks=$houseFireworks, " +
            "houseUnderConstruction=$houseUnderConstruction, " +
            "houseWithShield=$houseWithShield, " +
            "inquiry=$inquiry, " +
            "makeAnOffer=$makeAnOffer, " +
            "networkError=$networkError, " +
            "page1=$page1, " +
            "page2=$page2, " +
            "page3=$page3, " +
            "person2=$person2, " +
            "personalInfo=$personalInfo, " +
            "priceSearch=$priceSearch, " +
            "quickLinks=$quickLinks, " +
            "register=$register, " +
            "scheduleHomeTour=$scheduleHomeTour, " +
            "socialSecurity=$socialSecurity, " +
            "startConversation=$startConversation, " +
            "status=$status, " +
            "statusNoX=$statusNoX, " +
            "talkuments=$talkuments, " +
            "transfer=$transfer, " +
            "uploadCloud=$uploadCloud)"
    }
}
