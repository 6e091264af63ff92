package com.renratia.android;

public final class R {

    public static final class style {
        public static int ActivityLog = 2132082688;
        public static int ActivityLog_Comment = 2132082689;
        public static int ActivityLog_Comment_Row = 2132082690;
        public static int ActivityLog_Comment_Row_ContentText = 2132082691;
        public static int ActivityLog_Comment_Row_DateText = 2132082692;
        public static int ActivityLog_Comment_Row_MoreButton = 2132082693;
        public static int ActivityLog_Comment_Row_NameText = 2132082694;
        public static int ActivityLog_Details = 2132082695;
        public static int ActivityLog_Details_DateText = 2132082696;
        public static int ActivityLog_Details_Email = 2132082697;
        public static int ActivityLog_Details_Email_HeaderText = 2132082698;
        public static int ActivityLog_Details_Email_MoreRecipientsText = 2132082699;
        public static int ActivityLog_Details_Email_RecipientsText = 2132082700;
        public static int ActivityLog_Details_Email_SubjectText = 2132082701;
        public static int ActivityLog_Details_HeaderText = 2132082702;
        public static int ActivityLog_Details_ProfileImage = 2132082703;
        public static int ActivityLog_Icon = 2132082704;
        public static int ActivityLog_IconCard = 2132082705;
        public static int ActivityLog_Row = 2132082706;
        public static int ActivityLog_Row_AttachmentIcon = 2132082707;
        public static int ActivityLog_Row_Container = 2132082708;
        public static int ActivityLog_Row_ContentText = 2132082709;
        public static int ActivityLog_Row_DateText = 2132082710;
        public static int ActivityLog_Row_EmailOpenText = 2132082711;
        public static int ActivityLog_Row_EmailPreviewText = 2132082712;
        public static int ActivityLog_Row_EmailSubjectText = 2132082713;
        public static int ActivityLog_Row_TitleText = 2132082714;
        public static int ActivityTypeFilters = 2132082715;
        public static int ActivityTypeFilters_ChipGroup = 2132082716;
        public static int ActivityTypeFilters_HorizontalScrollView = 2132082717;
        public static int AppTheme = 2132082729;
        public static int AppTheme_Grey300 = 2132082730;
        public static int Avatar = 2132082731;
        public static int Avatar_Mini = 2132082732;
        public static int Avatar_Mini_Icon = 2132082733;
        public static int Avatar_Mini_Image = 2132082734;
        public static int Avatar_Mini_Text = 2132082735;
        public static int BaseEntityDetailTextView = 2132083012;
        public static int BorderedTextInputLayout = 2132083013;
        public static int BorderedTextInputLayout_Clickable = 2132083014;
        public static int BottomSheet = 2132083015;
        public static int BottomSheet_CancelButton = 2132083016;
        public static int BottomSheet_ClearButton = 2132083017;
        public static int BottomSheet_CustomFilterTheme = 2132083018;
        public static int BottomSheet_ThumbBar = 2132083019;
        public static int BottomSheet_Title = 2132083020;
        public static int Button = 2132083021;
        public static int Button_BorderedBlack = 2132083022;
        public static int Button_BorderedMercury = 2132083023;
        public static int Button_CTAGreen = 2132083024;
        public static int Button_CTAPrimary = 2132083025;
        public static int Button_CTAWhite = 2132083026;
        public static int Button_Delete = 2132083027;
        public static int Button_Main = 2132083028;
        public static int Button_Main2 = 2132083029;
        public static int Button_Outlined = 2132083030;
        public static int Button_Primary = 2132083031;
        public static int Button_Secondary = 2132083032;
        public static int Chip_Default = 2132083036;
        public static int ChipGroup = 2132083037;
        public static int ContactInitialsTextView = 2132083038;
        public static int ContactPicture = 2132083039;
        public static int ContactPictureImageView = 2132083040;
        public static int CoordinatorLayout = 2132083041;
        public static int DashboardCardTitle = 2132083042;
        public static int DetailFieldViewContent = 2132083043;
        public static int DetailFieldViewDescription = 2132083044;
        public static int DividerHorizontal = 2132083046;
        public static int EditFieldViewProfileImage = 2132083049;
        public static int EmailRecipientTextView = 2132083050;
        public static int EmojiPickerStyle = 2132083051;
        public static int EntityFields = 2132083052;
        public static int EntityFields_Button = 2132083053;
        public static int EntityFields_Container = 2132083054;
        public static int EntityFields_EditText = 2132083055;
        public static int EntityFields_Icon = 2132083056;
        public static int EntityFields_TextInputEditText_ViewMode = 2132083057;
        public static int EntityFields_TextInputLayout = 2132083058;
        public static int EntityFields_TextInputLayout_Dropdown = 2132083059;
        public static int EntityFields_TextInputLayout_ViewMode = 2132083060;
        public static int EntityList_Toolbar_Button = 2132083061;
        public static int FloatingActionButton = 2132083098;
        public static int Filter_ApplyButton = 2132083094;
        public static int Filter_Date_TextInputEdiText = 2132083095;
        public static int Filter_TextInputLayout = 2132083096;
        public static int FilterTabItem = 2132083097;
        public static int Image = 2132083101;
        public static int Image_Button = 2132083102;
        public static int Image_Primary = 2132083103;
        public static int Image_PrimaryInverse = 2132083104;
        public static int Image_Secondary = 2132083105;
        public static int ImageButton = 2132083106;
        public static int List = 2132083131;
        public static int List_SearchResult = 2132083132;
        public static int List_SearchResult_Container = 2132083133;
        public static int List_SearchResult_Description = 2132083134;
        public static int List_SearchResult_Title = 2132083135;
        public static int ListRowContainer = 2132083136;
        public static int ListRowContainer_SingleLine = 2132083137;
        public static int ListRowContainer_ThreeLines = 2132083138;
        public static int ListRowContainer_TwoLines = 2132083139;
        public static int MaterialSwitch = 2132083160;
        public static int MenuItemTextAppearance = 2132083161;
        public static int NotificationCenter = 2132083162;
        public static int NotificationCenter_Row = 2132083163;
        public static int NotificationCenter_Row_Container = 2132083164;
        public static int NotificationCenter_Row_ContentText = 2132083165;
        public static int NotificationCenter_Row_DateText = 2132083166;
        public static int NotificationCenter_Row_UnreadIcon = 2132083167;
        public static int PWAlertDialogOverlayTheme = 2132083168;
        public static int PWAlertDialogTheme = 2132083169;
        public static int PWAvatar = 2132083170;
        public static int PWAvatar_Mini = 2132083171;
        public static int PWButton = 2132083172;
        public static int PWCheckboxTheme = 2132083173;
        public static int PWListPopupWindow = 2132083174;
        public static int PWOutlinedButton = 2132083175;
        public static int PWRadioButtonTheme = 2132083176;
        public static int PWSearchViewTheme = 2132083177;
        public static int PWTabBar = 2132083178;
        public static int PWTextButton = 2132083179;
        public static int PipelineView_Status_Button = 2132083180;
        public static int PopupMenu = 2132083200;
        public static int PopupMenuTextAppearance = 2132083201;
        public static int RateUsDialogStarImage = 2132083202;
        public static int RichText = 2132083203;
        public static int RichText_Button = 2132083204;
        public static int RoundedBottomSheet = 2132083205;
        public static int RoundedBottomSheetDialogTheme = 2132083206;
        public static int SearchView = 2132083224;
        public static int SearchView_EditText = 2132083225;
        public static int SearchView_Icon = 2132083226;
        public static int SectionHeader = 2132083227;
        public static int Settings = 2132083228;
        public static int Settings_About = 2132083229;
        public static int Settings_About_RowTextView = 2132083230;
        public static int Settings_Account = 2132083231;
        public static int Settings_Account_ContentTextView = 2132083232;
        public static int Settings_Account_DetailTextView = 2132083233;
        public static int Settings_RowContainer = 2132083234;
        public static int Settings_RowIcon = 2132083235;
        public static int Settings_RowTextView = 2132083236;
        public static int SingleLineEntityDetailTextView = 2132083299;
        public static int Spinner = 2132083300;
        public static int Text = 2132083301;
        public static int Text_Button = 2132083302;
        public static int Text_Button2 = 2132083303;
        public static int Text_Caption = 2132083304;
        public static int Text_Caption_Error = 2132083305;
        public static int Text_Caption_TextColorSecondary = 2132083306;
        public static int Text_Caption2 = 2132083307;
        public static int Text_Caption3 = 2132083308;
        public static int Text_Content = 2132083309;
        public static int Text_ContentBold = 2132083310;
        public static int Text_ContentMedium = 2132083311;
        public static int Text_ContentSemiBold = 2132083312;
        public static int Text_Detail = 2132083313;
        public static int Text_DetailMedium = 2132083314;
        public static int Text_DetailSemiBold = 2132083315;
        public static int Text_FeedButton = 2132083316;
        public static int Text_Header = 2132083317;
        public static int Text_HeaderBold = 2132083318;
        public static int Text_HeaderSemiBold = 2132083319;
        public static int Text_Headline = 2132083320;
        public static int Text_Headline2 = 2132083321;
        public static int Text_Headline3 = 2132083322;
        public static int Text_Headline4 = 2132083323;
        public static int Text_Headline5 = 2132083324;
        public static int Text_Headline6 = 2132083325;
        public static int Text_Headline7 = 2132083326;
        public static int Text_Hint = 2132083327;
        public static int Text_Hint2 = 2132083328;
        public static int Text_Initial = 2132083329;
        public static int Text_Main = 2132083330;
        public static int Text_Tag = 2132083331;
        public static int Text_UserInviteButton = 2132083332;
        public static int TextBadge = 2132083458;
        public static int TextField = 2132083459;
        public static int TextField_Main = 2132083460;
        public static int TextInputEditText = 2132083461;
        public static int TextInputLayout = 2132083462;
        public static int TextInputLayout_FilledBox = 2132083463;
        public static int TextInputLayoutFilledBoxTheme = 2132083464;
        public static int TextInputLayoutTheme = 2132083465;
        public static int TextInputLayoutViewModeTheme = 2132083466;
        public static int TextMenuOption = 2132083467;
        public static int TimePickerButtonStyle = 2132083688;
        public static int TimePickerDialogTheme = 2132083689;
        public static int TimePickerEditTextStyle = 2132083690;
        public static int Toolbar_ActionBar = 2132083691;
        public static int Toolbar_Title = 2132083692;
        public static int ToolbarOverflowMenuTheme = 2132083693;
        public static int ToolbarOverlayTheme = 2132083694;
        public static int TransparentDialogTheme = 2132083695;

        private style() {
        }
    }

    public static final class transition {
        public static int activity_transition = 2132213760;

        private transition() {
        }
    }

    public static final class xml {
        public static int add_comment_input_expandable_scene = 2132279296;
        public static int authenticator = 2132279297;
        public static int contacts = 2132279298;
        public static int filepaths = 2132279299;
        public static int remote_config_defaults = 2132279303;
        public static int shortcuts = 2132279304;
        public static int sync_adapter = 2132279305;

        private xml() {
        }
    }

    public static final class styleable {
        public static int AnimatedCheckBox_isAnimated = 0;
        public static int[] AnimatedCheckBox = {2130969234};
        public static int AnimationView_animationRes = 0;
        public static int[] AnimationView = {2130968640};
        public static int AvatarView_avatarSize = 0;
        public static int AvatarView_hasBackground = 1;
        public static int AvatarView_iconTintColor = 2;
        public static int AvatarView_initialsBackgroundTint = 3;
        public static int AvatarView_text = 4;
        public static int AvatarView_textColor = 5;
        public static int AvatarView_textSize = 6;
        public static int[] AvatarView = {2130968663, 2130969172, 2130969205, 2130969228, 2130969878, 2130969922, 2130969940};
        public static int CustomRiveAnimationView_artboard = 0;
        public static int CustomRiveAnimationView_autoPlay = 1;
        public static int CustomRiveAnimationView_fit = 2;
        public static int CustomRiveAnimationView_loop = 3;
        public static int CustomRiveAnimationView_resource = 4;
        public static int CustomRiveAnimationView_stateMachine = 5;
        public static int[] CustomRiveAnimationView = {2130968648, 2130968654, 2130969099, 2130969397, 2130969651, 2130969806};
        public static int ParallaxScrollView_parallexOffset = 0;
        public static int[] ParallaxScrollView = {2130969582};
        public static int ProfileImageView_iconColor = 0;
        public static int ProfileImageView_iconText = 1;
        public static int ProfileImageView_showBackground = 2;
        public static int[] ProfileImageView = {2130969197, 2130969203, 2130969736};
        public static int ReactionsListView_hintMessage = 0;
        public static int ReactionsListView_showActionButtons = 1;
        public static int[] ReactionsListView = {2130969188, 2130969733};

        private styleable() {
        }
    }
}
