/*
 * Maps a fixed set of named icons to Android drawable resource ids, read from the generated
 * R.drawable class under the import alias DrawableIds. Each constant has its own body, which holds
 * a private id taken from one DrawableIds field and overrides the abstract getResId to return it.
 * A caller picks a constant and calls getResId to get an int for Android's Resources or Context
 * drawable APIs. Each id is read once, when the enum class creates its constants, and is never
 * reassigned. The mapping is not one-to-one in reverse: some constants read the same DrawableIds
 * field, so one id can belong to more than one icon.
 */
package app.design

import app.R.drawable as DrawableIds

/**
 * Icons, each mapped to its drawable resource id.
 */
enum class IconType(label: String) {
    /**
     * Constants are created in the order written, and ordinal, compareTo, values(), EnumSet and
     * EnumMap all follow that order: Airplane is ordinal 0 and Alarm is 1. Inserting a constant
     * shifts the ordinal of every entry after it by one, so a new entry placed before Alarm would
     * make Alarm 2. Anything that stores ordinals instead of names would then point at a different
     * icon.
     */
    Airplane("Airplane") {

        // Because this constant has a class body, it is compiled as an anonymous subclass of
        // IconType, and this private property belongs to that subclass alone. Other constants and
        // outside code cannot read it directly. The initializer runs once, while IconType's static
        // initialization constructs the constant, and reads the int from the DrawableIds field at
        // that moment.
        private val id = DrawableIds.icAirplane

        // Returns the id assigned above without any lookup, so every call on the same constant
        // gives the same int. Kotlin callers must write getResId(), because a Kotlin-declared
        // function with a getter-like name is not exposed as a resId property.
        override fun getResId(): Int {
            return id
        }
    },
    Alarm("Alarm") {
        // Every DrawableIds field named in an initializer must exist when the module compiles.
        // Renaming or removing that drawable resource changes the generated R class, so the build
        // fails here instead of failing later when the icon is shown.
        private val id = DrawableIds.icAlarm

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * Because this constant has a body, Apartment.javaClass is an anonymous subclass and not
     * IconType itself, so a test such as javaClass == IconType::class.java is false for it. The
     * declaringClass property, or an is IconType check, identifies the enum type for every
     * constant.
     */
    Apartment("Apartment") {
        private val id = DrawableIds.icApartment

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * name and valueOf use the Kotlin identifier and are case-sensitive. valueOf("ArrowAround")
     * returns this constant, while valueOf("arrowAround") or any unknown string throws
     * IllegalArgumentException instead of returning null.
     */
    ArrowAround("ArrowAround") {
        private val id = DrawableIds.icArrowAround

        override fun getResId(): Int {
            return id
        }
    },
    ArrowDown("ArrowDown") {
        private val id = DrawableIds.icArrowDown

        override fun getResId(): Int {
            return id
        }
    },
    ArrowDownCircle("ArrowDownCircle") {
        // This field is also read by CircleArrowDown further down, so ArrowDownCircle.getResId()
        // and CircleArrowDown.getResId() return equal ints. The same pairing holds for
        // ArrowLeftCircle with CircleArrowLeft and for ArrowRightCircle with CircleArrowRight.
        private val id = DrawableIds.icArrowDownCircle

        override fun getResId(): Int {
            return id
        }
    },
    ArrowLeft("ArrowLeft") {
        private val id = DrawableIds.icArrowLeft

        override fun getResId(): Int {
            return id
        }
    },
    ArrowLeftCircle("ArrowLeftCircle") {
        private val id = DrawableIds.icArrowLeftCircle

        override fun getResId(): Int {
            return id
        }
    },
    ArrowRight("ArrowRight") {
        private val id = DrawableIds.icArrowRight

        override fun getResId(): Int {
            return id
        }
    },
    ArrowRightCircle("ArrowRightCircle") {
        private val id = DrawableIds.icArrowRightCircle

        override fun getResId(): Int {
            return id
        }
    },
    ArrowUp("ArrowUp") {
        private val id = DrawableIds.icArrowUp

        override fun getResId(): Int {
            return id
        }
    },
    Bank("Bank") {
        private val id = DrawableIds.icBank

        override fun getResId(): Int {
            return id
        }
    },
    BarChartRise("BarChartRise") {
        private val id = DrawableIds.icBarChartRise

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * An EnumSet or EnumMap keyed by IconType stores entries by ordinal and iterates in
     * declaration order. Adding or moving a constant therefore changes the order in which such
     * collections are walked, even though each membership test still matches the right constant.
     */
    Bell("Bell") {
        private val id = DrawableIds.icBell

        override fun getResId(): Int {
            return id
        }
    },
    BellDisabled("BellDisabled") {
        private val id = DrawableIds.icBellDisabled

        override fun getResId(): Int {
            return id
        }
    },
    Binoculars("Binoculars") {
        private val id = DrawableIds.icBinoculars

        override fun getResId(): Int {
            return id
        }
    },
    Book("Book") {
        private val id = DrawableIds.icBook

        override fun getResId(): Int {
            return id
        }
    },
    Box("Box") {
        private val id = DrawableIds.icBox

        override fun getResId(): Int {
            return id
        }
    },
    Cake("Cake") {
        private val id = DrawableIds.icCake

        override fun getResId(): Int {
            return id
        }
    },
    Calculator("Calculator") {
        private val id = DrawableIds.icCalculator

        override fun getResId(): Int {
            return id
        }
    },
    Calendar("Calendar") {
        private val id = DrawableIds.icCalendar

        override fun getResId(): Int {
            return id
        }
    },
    Camera("Camera") {
        private val id = DrawableIds.icCamera

        override fun getResId(): Int {
            return id
        }
    },
    Case("Case") {
        private val id = DrawableIds.icCase

        override fun getResId(): Int {
            return id
        }
    },
    Chat("Chat") {
        private val id = DrawableIds.icChat

        override fun getResId(): Int {
            return id
        }
    },
    Check("Check") {
        private val id = DrawableIds.icCheck

        override fun getResId(): Int {
            return id
        }
    },
    CheckCircle("CheckCircle") {
        private val id = DrawableIds.icCheckCircle

        override fun getResId(): Int {
            return id
        }
    },
    CheckList("CheckList") {
        private val id = DrawableIds.icCheckList

        override fun getResId(): Int {
            return id
        }
    },
    ChevronDown("ChevronDown") {
        private val id = DrawableIds.icChevronDown

        override fun getResId(): Int {
            return id
        }
    },
    ChevronDownSmall("ChevronDownSmall") {
        private val id = DrawableIds.icChevronDownSmall

        override fun getResId(): Int {
            return id
        }
    },
    ChevronLeft("ChevronLeft") {
        private val id = DrawableIds.icChevronLeft

        override fun getResId(): Int {
            return id
        }
    },
    ChevronLeftSmall("ChevronLeftSmall") {
        private val id = DrawableIds.icChevronLeftSmall

        override fun getResId(): Int {
            return id
        }
    },
    ChevronRight("ChevronRight") {
        private val id = DrawableIds.icChevronRight

        override fun getResId(): Int {
            return id
        }
    },
    ChevronRightSmall("ChevronRightSmall") {
        private val id = DrawableIds.icChevronRightSmall

        override fun getResId(): Int {
            return id
        }
    },
    ChevronUp("ChevronUp") {
        private val id = DrawableIds.icChevronUp

        override fun getResId(): Int {
            return id
        }
    },
    ChevronUpSmall("ChevronUpSmall") {
        private val id = DrawableIds.icChevronUpSmall

        override fun getResId(): Int {
            return id
        }
    },
    Circle("Circle") {
        private val id = DrawableIds.icCircle

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * Consider a reverse lookup such as values().first { it.getResId() == id } for the id read
     * here. It returns ArrowDownCircle, not CircleArrowDown, because first stops at the lowest
     * ordinal and ArrowDownCircle is declared earlier. With firstOrNull, an id that no constant
     * holds gives null. values() builds a new array on every call.
     */
    CircleArrowDown("CircleArrowDown") {
        private val id = DrawableIds.icArrowDownCircle

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * Enum equality is identity, so CircleArrowLeft == ArrowLeftCircle is false even though both
     * return the id of icArrowLeftCircle. A when branch, set or map over IconType treats the two
     * as separate icons that happen to draw the same resource.
     */
    CircleArrowLeft("CircleArrowLeft") {
        private val id = DrawableIds.icArrowLeftCircle

        override fun getResId(): Int {
            return id
        }
    },
    CircleArrowRight("CircleArrowRight") {
        private val id = DrawableIds.icArrowRightCircle

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * Unlike the three other Circle-prefixed arrows, this constant reads its own icCircleArrowUp
     * field, so its id is not shared with any Arrow-prefixed entry. A reverse lookup by this id
     * therefore lands on CircleArrowUp itself.
     */
    CircleArrowUp("CircleArrowUp") {
        private val id = DrawableIds.icCircleArrowUp

        override fun getResId(): Int {
            return id
        }
    },
    City("City") {
        private val id = DrawableIds.icCity

        override fun getResId(): Int {
            return id
        }
    },
    Clipboard("Clipboard") {
        private val id = DrawableIds.icClipboard

        override fun getResId(): Int {
            return id
        }
    },
    ConditionalSplit("ConditionalSplit") {
        private val id = DrawableIds.icConditionalSplit

        override fun getResId(): Int {
            return id
        }
    },
    Cone("Cone") {
        private val id = DrawableIds.icCone

        override fun getResId(): Int {
            return id
        }
    },
    ContactInfo("ContactInfo") {
        private val id = DrawableIds.icContactInfo

        override fun getResId(): Int {
            return id
        }
    },
    Copy("Copy") {
        private val id = DrawableIds.icCopy

        override fun getResId(): Int {
            return id
        }
    },
    CreditCard("CreditCard") {
        private val id = DrawableIds.icCreditCard

        override fun getResId(): Int {
            return id
        }
    },
    Crop("Crop") {
        private val id = DrawableIds.icCrop

        override fun getResId(): Int {
            return id
        }
    },
    Crosshairs("Crosshairs") {
        private val id = DrawableIds.icCrosshairs

        override fun getResId(): Int {
            return id
        }
    },
    Dashboard("Dashboard") {
        private val id = DrawableIds.icDashboard

        override fun getResId(): Int {
            return id
        }
    },
    Delete("Delete") {
        private val id = DrawableIds.icDelete

        override fun getResId(): Int {
            return id
        }
    },
    Document("Document") {
        private val id = DrawableIds.icDocument

        override fun getResId(): Int {
            return id
        }
    },
    DocumentAdd("DocumentAdd") {
        private val id = DrawableIds.icDocumentAdd

        override fun getResId(): Int {
            return id
        }
    },
    DocumentCheck("DocumentCheck") {
        private val id = DrawableIds.icDocumentCheck

        override fun getResId(): Int {
            return id
        }
    },
    DocumentESign("DocumentESign") {
        private val id = DrawableIds.icDocumentESign

        override fun getResId(): Int {
            return id
        }
    },
    DocumentImage("DocumentImage") {
        private val id = DrawableIds.icDocumentImage

        override fun getResId(): Int {
            return id
        }
    },
    DocumentPdf("DocumentPdf") {
        private val id = DrawableIds.icDocumentPdf

        override fun getResId(): Int {
            return id
        }
    },
    DocumentSign("DocumentSign") {
        private val id = DrawableIds.icDocumentSign

        override fun getResId(): Int {
            return id
        }
    },
    DocumentZip("DocumentZip") {
        private val id = DrawableIds.icDocumentZip

        override fun getResId(): Int {
            return id
        }
    },
    DollarBills("DollarBills") {
        private val id = DrawableIds.icDollarBills

        override fun getResId(): Int {
            return id
        }
    },
    DollarHouse("DollarHouse") {
        private val id = DrawableIds.icDollarHouse

        override fun getResId(): Int {
            return id
        }
    },
    Download("Download") {
        private val id = DrawableIds.icDownload

        override fun getResId(): Int {
            return id
        }
    },
    Earth("Earth") {
        private val id = DrawableIds.icEarth

        override fun getResId(): Int {
            return id
        }
    },
    Exit("Exit") {
        private val id = DrawableIds.icExit

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * Entries are close to alphabetical but not strictly so. ExitLeft is declared before
     * ExitCircle, so values() and the natural ordering yield ExitLeft first, while sortedBy {
     * it.name } puts ExitCircle first.
     */
    ExitLeft("ExitLeft") {
        private val id = DrawableIds.icExitLeft

        override fun getResId(): Int {
            return id
        }
    },
    ExitCircle("ExitCircle") {
        private val id = DrawableIds.icExitCircle

        override fun getResId(): Int {
            return id
        }
    },
    ExitSmall("ExitSmall") {
        private val id = DrawableIds.icExitSmall

        override fun getResId(): Int {
            return id
        }
    },
    ExpandArrows("ExpandArrows") {
        private val id = DrawableIds.icExpandArrows

        override fun getResId(): Int {
            return id
        }
    },
    Export("Export") {
        private val id = DrawableIds.icExport

        override fun getResId(): Int {
            return id
        }
    },
    ExternalLinks("ExternalLinks") {
        private val id = DrawableIds.icExternalLinks

        override fun getResId(): Int {
            return id
        }
    },

    Eye("Eye") {
        private val id = DrawableIds.icEye

        override fun getResId(): Int {
            return id
        }
    },
    EyeCrossed("EyeCrossed") {
        private val id = DrawableIds.icEyeCrossed

        override fun getResId(): Int {
            return id
        }
    },
    Facebook("Facebook") {
        private val id = DrawableIds.icFacebook

        override fun getResId(): Int {
            return id
        }
    },
    Files("Files") {
        private val id = DrawableIds.icFiles

        override fun getResId(): Int {
            return id
        }
    },

    Filters("Filters") {
        private val id = DrawableIds.icFilters

        override fun getResId(): Int {
            return id
        }
    },
    Filters2("Filters2") {
        private val id = DrawableIds.icFilters2

        override fun getResId(): Int {
            return id
        }
    },

    /**
     * Sorting by name compares character codes, and the uppercase F after Filter sorts before the
     * lowercase s. So FilterFunnel comes ahead of Filters and Filters2 by name, even though it has
     * the highest ordinal of the three.
     */
    FilterFunnel("FilterFunnel") {
        private val id = DrawableIds.icFilterFunnel

        override fun getResId(): Int {
            return id
        }
    },
    Flame("Flame") {
        private val id = DrawableIds.icFlame

        override fun getResId(): Int {
            return id
        }
    },
    FlashOff("FlashOff") {
        private val id = DrawableIds.icFlashOff

        override fun getResId(): Int {
            return id
        }
    },

    FlashOn("Flame") {
        private val id = DrawableIds.icFlashOn

        override fun getResId(): Int {
            return id
        }
    },
    Folder("Folder") {
        private val id = DrawableIds.icFolder

        override fun getResId(): Int {
            return id
        }
    },
    Gauge("Gauge") {
        private val id = DrawableIds.icGauge

        override fun getResId(): Int {
            return id
        }
    },
    GooglePlus("GooglePlust") {
        private val id = DrawableIds.icGooglePlus

        override fun getResId(): Int {
            return id
        }
    },
    Hammer("Hammer") {
        private val id = DrawableIds.icHammer

        override fun getResId(): Int {
            return id
        }
    },
    Heart("Heart") {
        private val id = DrawableIds.icHeart

        override fun getResId(): Int {
            return id
        }
    },
    HomeDoor("HomeDoor") {
        private val id = DrawableIds.icHomeDoor

        override fun getResId(): Int {
            return id
        }
    },
    HomeFinance("HomeFinance") {
        private val id = DrawableIds.icHomeFinance

        override fun getResId(): Int {
            return id
        }
    },
    HomeFinanceArrow("HomeFinanceArrow") {
        private val id = DrawableIds.icHomeFinanceArrow

        override fun getResId(): Int {
            return id
        }
    },
    HomeSearch("HomeSearch") {
        private val id = DrawableIds.icHomeSearch

        override fun getResId(): Int {
            return id
        }
    },
    House("House") {
        private val id = DrawableIds.icHouse

        override fun getResId(): Int {
            return id
        }
    },
    Inbox("Inbox") {
        private val id = DrawableIds.icInbox

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * A when expression over an IconType value that is used as an expression must cover every
     * constant or have an else branch. Adding a constant here makes each such when without else
     * fail to compile until the new icon gets a branch.
     */
    Info("Info") {
        private val id = DrawableIds.icInfo

        override fun getResId(): Int {
            return id
        }
    },
    Instagram("Instagram") {
        private val id = DrawableIds.icInstagram

        override fun getResId(): Int {
            return id
        }
    },

    InterestRate("InterestRate") {
        private val id = DrawableIds.icInterestRate

        override fun getResId(): Int {
            return id
        }
    },
    Label("Label") {
        private val id = DrawableIds.icLabel

        override fun getResId(): Int {
            return id
        }
    },
    Laptop("Laptop") {
        private val id = DrawableIds.icLaptop

        override fun getResId(): Int {
            return id
        }
    },
    LightBulb("LightBulb") {
        private val id = DrawableIds.icLightBulb

        override fun getResId(): Int {
            return id
        }
    },
    Link("Link") {
        private val id = DrawableIds.icLink

        override fun getResId(): Int {
            return id
        }
    },
    Linkedin("Linkedin") {
        private val id = DrawableIds.icLinkedin

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * List here, and Map further down, share simple names with kotlin.collections types. Writing
     * IconType.List and IconType.Map at use sites makes it plain that an icon constant is meant,
     * not a collection.
     */
    List("List") {
        private val id = DrawableIds.icList

        override fun getResId(): Int {
            return id
        }
    },
    Loading("Loading") {
        private val id = DrawableIds.icLoading

        override fun getResId(): Int {
            return id
        }
    },
    Lock("Lock") {
        private val id = DrawableIds.icLock

        override fun getResId(): Int {
            return id
        }
    },
    MagicWand("MagicWand") {
        private val id = DrawableIds.icMagicWand

        override fun getResId(): Int {
            return id
        }
    },
    Mail("Mail") {
        private val id = DrawableIds.icMail

        override fun getResId(): Int {
            return id
        }
    },
    MailOpen("MailOpen") {
        private val id = DrawableIds.icMailOpen

        override fun getResId(): Int {
            return id
        }
    },
    Mailbox("Mailbox") {
        private val id = DrawableIds.icMailbox

        override fun getResId(): Int {
            return id
        }
    },
    Map("Map") {
        private val id = DrawableIds.icMap

        override fun getResId(): Int {
            return id
        }
    },

    MenuDotsHorizontal("MenuDotsHorizontal") {
        private val id = DrawableIds.icMenuDotsHorizontal

        override fun getResId(): Int {
            return id
        }
    },
    MenuDotsHorizontalFilled("MenuDotsHorizontalFilled") {
        private val id = DrawableIds.icMenuDotsHorizontalFilled
        override fun getResId(): Int {
            return id
        }
    },
    MenuDotsVertical("MenuDotsVertical") {
        private val id = DrawableIds.icMenuDotsVertical

        override fun getResId(): Int {
            return id
        }
    },


    MenuHamburger("MenuHamburger") {
        private val id = DrawableIds.icMenuHamburger

        override fun getResId(): Int {
            return id
        }
    },

    Minus("Minus") {
        private val id = DrawableIds.icMinus
        override fun getResId(): Int {
            return id
        }
    },
    MinusCircle("MinusCircle") {
        private val id = DrawableIds.icMinusCircle
        override fun getResId(): Int {
            return id
        }
    },
    MinusSquare("MinusSquare") {
        private val id = DrawableIds.icMinusSquare
        override fun getResId(): Int {
            return id
        }
    },

    MobilePhone2("MobilePhone2") {
        private val id = DrawableIds.icMobilePhone2

        override fun getResId(): Int {
            return id
        }
    },
    Move("Move") {
        private val id = DrawableIds.icMove

        override fun getResId(): Int {
            return id
        }
    },
    Music("Music") {
        private val id = DrawableIds.icMusic

        override fun getResId(): Int {
            return id
        }
    },

    /**
     * The digit is only part of the identifier and is unrelated to ordinal: Number1.ordinal is its
     * position among all entries, not 1. Code that needs a numeric value must not derive it from
     * the ordinal.
     */
    Number1("Number1") {
        private val id = DrawableIds.icNumber1

        override fun getResId(): Int {
            return id
        }
    },
    Number2("Number2") {
        private val id = DrawableIds.icNumber2

        override fun getResId(): Int {
            return id
        }
    },

    Number3("Number3") {
        private val id = DrawableIds.icNumber3

        override fun getResId(): Int {
            return id
        }
    },
    PaperAirplane("PaperAirplane") {
        private val id = DrawableIds.icPaperAirplane

        override fun getResId(): Int {
            return id
        }
    },
    Paperclip("Paperclip") {
        private val id = DrawableIds.icPaperclip

        override fun getResId(): Int {
            return id
        }
    },
    Pen("Pen") {
        private val id = DrawableIds.icPen

        override fun getResId(): Int {
            return id
        }
    },
    Pencil("Pencil") {
        private val id = DrawableIds.icPencil

        override fun getResId(): Int {
            return id
        }
    },
    PencilPaper("PencilPaper") {
        private val id = DrawableIds.icPencilPaper

        override fun getResId(): Int {
            return id
        }
    },
    PeopleMultiple("PeopleMultiple") {
        private val id = DrawableIds.icPeopleMultiple

        override fun getResId(): Int {
            return id
        }
    },
    PeopleShare("PeopleShare") {
        private val id = DrawableIds.icPeopleShare

        override fun getResId(): Int {
            return id
        }
    },

    Person("Person") {
        private val id = DrawableIds.icPerson

        override fun getResId(): Int {
            return id
        }
    },
    PersonAdd("PersonAdd") {
        private val id = DrawableIds.icPersonAdd

        override fun getResId(): Int {
            return id
        }
    },
    PersonCheck("PersonCheck") {
        private val id = DrawableIds.icPersonCheck

        override fun getResId(): Int {
            return id
        }
    },
    PersonLock("PersonLock") {
        private val id = DrawableIds.icPersonLock

        override fun getResId(): Int {
            return id
        }
    },

    Phone("Phone") {
        private val id = DrawableIds.icPhone

        override fun getResId(): Int {
            return id
        }
    },
    PhoneAlert("PhoneAlert") {
        private val id = DrawableIds.icPhoneAlert

        override fun getResId(): Int {
            return id
        }
    },
    PhoneMobile("PhoneMobile") {
        private val id = DrawableIds.icPhoneMobile

        override fun getResId(): Int {
            return id
        }
    },
    Picture("Picture") {
        private val id = DrawableIds.icPicture

        override fun getResId(): Int {
            return id
        }
    },
    Pinterest("Pinterest") {
        private val id = DrawableIds.icPinterest

        override fun getResId(): Int {
            return id
        }
    },

    Plus("Plus") {
        private val id = DrawableIds.icPlus
        override fun getResId(): Int {
            return id
        }
    },
    PlusCircle("PlusCircle") {
        private val id = DrawableIds.icPlusCircle
        override fun getResId(): Int {
            return id
        }
    },
    Printer("Printer") {
        private val id = DrawableIds.icPrinter

        override fun getResId(): Int {
            return id
        }
    },

    QuestionChatBubble("QuestionChatBubble") {
        private val id = DrawableIds.icQuestionChatBubble

        override fun getResId(): Int {
            return id
        }
    },
    QuestionCircle("QuestionCircle") {
        private val id = DrawableIds.icQuestionCircle

        override fun getResId(): Int {
            return id
        }
    },
    QuestionMark("QuestionMark") {
        private val id = DrawableIds.icQuestionMark

        override fun getResId(): Int {
            return id
        }
    },
    Receipt("Receipt") {
        private val id = DrawableIds.icReceipt

        override fun getResId(): Int {
            return id
        }
    },
    Restricted("Restricted") {
        private val id = DrawableIds.icRestricted

        override fun getResId(): Int {
            return id
        }
    },

    Sandals("Sandals") {
        private val id = DrawableIds.icSandals

        override fun getResId(): Int {
            return id
        }
    },
    Save("Save") {
        private val id = DrawableIds.icSave

        override fun getResId(): Int {
            return id
        }
    },
    Screen("Screen") {
        private val id = DrawableIds.icScreen

        override fun getResId(): Int {
            return id
        }
    },
    Search("Search") {
        private val id = DrawableIds.icSearch

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * If a constant is persisted by name, for example through name or Java enum serialization,
     * renaming it makes the stored value fail in valueOf. If it is persisted by ordinal, inserting
     * or moving entries above it silently changes which icon is restored.
     */
    Settings("Settings") {
        private val id = DrawableIds.icSettings

        override fun getResId(): Int {
            return id
        }
    },


    Share("Share") {
        private val id = DrawableIds.icShare

        override fun getResId(): Int {
            return id
        }
    },
    ShieldLock("ShieldLock") {
        private val id = DrawableIds.icShieldLock

        override fun getResId(): Int {
            return id
        }
    },
    Smarthome("Smarthome") {
        private val id = DrawableIds.icSmarthome

        override fun getResId(): Int {
            return id
        }
    },
    SortReverseVariant1("SortReverseVariant1") {
        private val id = DrawableIds.icSortReverseVariant1

        override fun getResId(): Int {
            return id
        }
    },
    SortVariant1("SortVariant1") {
        private val id = DrawableIds.icSortVariant1
        override fun getResId(): Int {
            return id
        }
    },
    SpeechBubble("SpeechBubble") {
        private val id = DrawableIds.icSpeechBubble

        override fun getResId(): Int {
            return id
        }
    },
    Stamp("Stamp") {
        private val id = DrawableIds.icStamp

        override fun getResId(): Int {
            return id
        }
    },
    Star("Star") {
        private val id = DrawableIds.icStar

        override fun getResId(): Int {
            return id
        }
    },
    Stopwatch("Stopwatch") {
        private val id = DrawableIds.icStopwatch

        override fun getResId(): Int {
            return id
        }
    },
    Sun("Sun") {
        private val id = DrawableIds.icSun

        override fun getResId(): Int {
            return id
        }
    },
    Sync("Sync") {
        private val id = DrawableIds.icSync

        // The int returned here comes from the build's generated R class, and it can differ
        // between builds when resources are added or removed. To keep a reference to an icon
        // across builds, store the constant's name rather than the id returned by getResId.
        override fun getResId(): Int {
            return id
        }
    },
    Text("Text") {
        private val id = DrawableIds.icText

        override fun getResId(): Int {
            return id
        }
    },
    ThumbsDown("ThumbsDown") {
        private val id = DrawableIds.icThumbsDown

        override fun getResId(): Int {
            return id
        }
    },
    ThumbsUp("ThumbsUp") {
        private val id = DrawableIds.icThumbsUp

        override fun getResId(): Int {
            return id
        }
    },
    TimeArrow("TimeArrow") {
        private val id = DrawableIds.icTimeArrow

        override fun getResId(): Int {
            return id
        }
    },
    TimeArrow2("TimeArrow2") {
        private val id = DrawableIds.icTimeArrow2

        override fun getResId(): Int {
            return id
        }
    },
    Tools("Tools") {
        private val id = DrawableIds.icTools

        override fun getResId(): Int {
            return id
        }
    },
    TouchId("TouchId") {
        private val id = DrawableIds.icTouchId

        override fun getResId(): Int {
            return id
        }
    },

    Trash("Trash") {
        private val id = DrawableIds.icTrash

        override fun getResId(): Int {
            return id
        }
    },
    TriangleDown("TriangleDown") {
        private val id = DrawableIds.icTriangleDown

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * The Kotlin identifier ends in a capital P, so name returns "TriangleUP" and valueOf accepts
     * only that spelling. valueOf("TriangleUp") throws IllegalArgumentException, and the string
     * passed to the constructor plays no part in either call.
     */
    TriangleUP("TriangleUp") {
        private val id = DrawableIds.icTriangleUp

        override fun getResId(): Int {
            return id
        }
    },
    Trulia("Trulia") {
        private val id = DrawableIds.icTrulia

        override fun getResId(): Int {
            return id
        }
    },
    Twitter("Twitter") {
        private val id = DrawableIds.icTwitter

        override fun getResId(): Int {
            return id
        }
    },
    Unlink("Unlink") {
        private val id = DrawableIds.icUnlink

        override fun getResId(): Int {
            return id
        }
    },
    Unlock("Unlock") {
        private val id = DrawableIds.icUnlock

        override fun getResId(): Int {
            return id
        }
    },


    Upload("Upload") {
        private val id = DrawableIds.icUpload

        override fun getResId(): Int {
            return id
        }
    },
    Video("Video") {
        private val id = DrawableIds.icVideo

        override fun getResId(): Int {
            return id
        }
    },
    Warning("Warning") {
        private val id = DrawableIds.icWarning

        override fun getResId(): Int {
            return id
        }
    },

    WetSign("WetSign") {
        private val id = DrawableIds.icWetSign

        override fun getResId(): Int {
            return id
        }
    },
    Wifi("Wifi") {
        private val id = DrawableIds.icWifi

        override fun getResId(): Int {
            return id
        }
    },
    WifiOff("WifiOff") {
        private val id = DrawableIds.icWifiOff

        override fun getResId(): Int {
            return id
        }
    },
    Yelp("Yelp") {
        private val id = DrawableIds.icYelp

        override fun getResId(): Int {
            return id
        }
    },

    YouTube("YouTube") {
        private val id = DrawableIds.icYouTube

        override fun getResId(): Int {
            return id
        }
    },
    /**
     * The semicolon after this last entry closes the list of constants so that the class member
     * below can follow it. To append an icon after Zillow, give Zillow a comma and move the
     * semicolon to the new entry.
     */
    Zillow("Zillow") {
        private val id = DrawableIds.icZillow

        override fun getResId(): Int {
            return id
        }
    };

    /**
     * Every constant must override this abstract function, so a new entry without a body that
     * supplies getResId does not compile. Calls dispatch to the override of whichever constant
     * they are made on, which returns that constant's own id field.
     */
    abstract fun getResId(): Int
}
