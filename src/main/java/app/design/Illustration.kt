/*
 * Maps each illustration to a drawable resource id, with an optional second drawable for the
 * accent. Each enum constant supplies its own `id` through a constant-specific body, which
 * overrides the abstract property declared after the constant list. `accentId` is a constructor
 * value shared by all constants and stays null unless a constant passes it. The `label` argument
 * is taken by the constructor but is not kept as a property, so `id` and `accentId` are the only
 * values readable from a constant.
 */
package app.design

import app.R.drawable as DrawableIds

enum class Illustration(
    label: String,
    val accentId: Int? = null
) {
    AddNote("AddNote") { override val id = DrawableIds.addNote },
    Address("Address") { override val id = DrawableIds.address },
    AppointmentConfirmed("AppointmentConfirmed") { override val id = DrawableIds.appointmentConfirmed },
    Assets("Assets") { override val id = DrawableIds.assets },
    /**
     * Passed by name because `label` comes first and `accentId` has a default; `id` still comes
     * from the body.
     */
    Balloons("Balloons", accentId = DrawableIds.balloonsAccent) { override val id = DrawableIds.balloons },
    BankAccount("Balloons") { override val id = DrawableIds.bankAccount },
    BriefCase("BriefCase") { override val id = DrawableIds.briefCase },
    ChangeData("ChangeData") { override val id = DrawableIds.changeData },
    CheckWithPencil("CheckWithPencil") { override val id = DrawableIds.checkWithPencil },
    Coborrower("Coborrower") { override val id = DrawableIds.coborrower },
    CoBorrowersIncomplete("CoBorrowersIncomplete") { override val id = DrawableIds.coBorrowersIncomplete },
    Connectivity("Connectivity") { override val id = DrawableIds.connectivity },
    ContactSearch("ContactSearch") { override val id = DrawableIds.contactSearch },
    ConversationMultiple("ConversationMultiple") { override val id = DrawableIds.conversationMultiple },
    CreditCard("CreditCard") { override val id = DrawableIds.creditCard },
    CropBackground("CropBackground") { override val id = DrawableIds.cropBackground },
    CropPage("CropPage") { override val id = DrawableIds.cropPage },
    DeclarationsLegal("DeclarationsLegal") { override val id = DrawableIds.declarationsLegal },
    Deliver("Deliver") { override val id = DrawableIds.deliver },
    DemographicInfo("DemographicInfo") { override val id = DrawableIds.demographicInfo },
    DocumentAdd("DocumentAdd") { override val id = DrawableIds.documentAdd },
    DocumentSignature("DocumentSignature") { override val id = DrawableIds.documentSignature },
    DownloadApp("DownloadApp") { override val id = DrawableIds.downloadApp },
    EmptyBox("EmptyBox") { override val id = DrawableIds.emptyBox },
    HomeSearch("HomeSearch") { override val id = DrawableIds.homeSearch },
    House5("House5") { override val id = DrawableIds.house5 },
    House6("House6") { override val id = DrawableIds.house6 },
    HouseFireworks("HouseFireworks") { override val id = DrawableIds.houseFireworks },
    HouseUnderConstruction("HouseUnderConstruction") { override val id = DrawableIds.houseUnderConstruction },
    HouseWithShield("HouseWithShield") { override val id = DrawableIds.houseWithShield },
    Inquiry("Inquiry") { override val id = DrawableIds.inquiry },
    MakeAnOffer("MakeAnOffer") { override val id = DrawableIds.makeAnOffer },
    MortgageCalculator("MortgageCalculator") { override val id = DrawableIds.mortgageCalculator },
    /**
     * Like `Balloons`, this sets both an accent drawable and a main drawable.
     */
    NetworkError("NetworkError", accentId = DrawableIds.networkErrorAccent) { override val id = DrawableIds.networkError },
    NoResults("NoResults") { override val id = DrawableIds.noResults },
    Page1("Page1") { override val id = DrawableIds.page1 },
    Page2("Page2") { override val id = DrawableIds.page2 },
    Page3("Page3") { override val id = DrawableIds.page3 },
    Person2("Person2") { override val id = DrawableIds.person2 },
    PersonalInfo("PersonalInfo") { override val id = DrawableIds.personalInfo },
    PriceSearch("PriceSearch") { override val id = DrawableIds.priceSearch },
    QuickLinks("QuickLinks") { override val id = DrawableIds.quickLinks },
    Register("Register") { override val id = DrawableIds.register },
    SecondaryCalculator("SecondaryCalculator") { override val id = DrawableIds.secondaryCalculator },
    ScheduleHomeTour("ScheduleHomeTour") { override val id = DrawableIds.scheduleHomeTour },
    SocialSecurity("SocialSecurity") { override val id = DrawableIds.socialSecurity },
    StartConversation("StartConversation") { override val id = DrawableIds.startConversation },
    Status("Status") { override val id = DrawableIds.status },
    StatusNoX("StatusNoX") { override val id = DrawableIds.statusNoX },
    Talkuments("Talkuments") { override val id = DrawableIds.talkuments },
    Transfer("Transfer") { override val id = DrawableIds.transfer },
    UploadCloud("UploadCloud") { override val id = DrawableIds.uploadCloud },
    VerifyEmail("VerifyEmail") { override val id = DrawableIds.verifyEmail },
    /**
     * The semicolon ends the constant list and is required because members follow it.
     */
    ;

    /**
     * Abstract, so every constant must override it in a body; a new constant without `{ override
     * val id = ... }` will not compile.
     */
    abstract val id: Int
}
