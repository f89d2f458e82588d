/*
 * Supplies the Japanese labels, messages, mnemonic letters and image resource paths for the
 * component palette screens, as one static array handed to ArrayResourceBundle through
 * getContents. Each public int constant names a position in that array. The chain starts at 0 and
 * every constant is the one before it plus 1, so a constant's value is the index of its entry. The
 * class keeps no other state, and the constants let code name an entry by its position instead of
 * by a string key.
 */
package oracle.ideimpl.palette;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so the index table and the array cannot be extended by a subclass; adding an entry means
 * editing both the constant chain and contents here.
 */
public final class PaletteArb_ja
  extends ArrayResourceBundle
{
  /**
   * Anchors the chain at 0; every later value is derived from this one, so changing it would shift
   * every index away from its place in contents.
   */
  public static final int CONFIGURE_PALETTE_ICON = 0;
  /**
   * Worked example of the chain: CONFIGURE_PALETTE_ICON is 0, so CUSTOM_TOOLTIP is 0 + 1 = 1 and
   * JAVABEANS_FOUND is 1 + 1 = 2, matching the first, second and third places in contents.
   * Inserting a constant between two others raises every later value by one, so its entry must go
   * in at the same place in the array.
   */
  public static final int CUSTOM_TOOLTIP = CONFIGURE_PALETTE_ICON + 1;
  public static final int JAVABEANS_FOUND = CUSTOM_TOOLTIP + 1;
  public static final int RENAME_PAGE_TITLE = JAVABEANS_FOUND + 1;
  public static final int CODE_SNIPPET_SNIPPET = RENAME_PAGE_TITLE + 1;
  public static final int BAD_PAGE_NAME = CODE_SNIPPET_SNIPPET + 1;
  public static final int WAR_TITLE = BAD_PAGE_NAME + 1;
  public static final int BAD_PAGE_NAME_TITLE = WAR_TITLE + 1;
  public static final int EDIT_ITEM_WIZARD_TITLE = BAD_PAGE_NAME_TITLE + 1;
  public static final int DIALOG_NEW_PAGE = EDIT_ITEM_WIZARD_TITLE + 1;
  public static final int PACKAGE_FOUND = DIALOG_NEW_PAGE + 1;
  public static final int ARCHIVE_FOUND = PACKAGE_FOUND + 1;
  public static final int DIALOG_REMOVING_PALETTE_PAGE = ARCHIVE_FOUND + 1;
  /**
   * Its entry is a pattern that uses {0} twice and {1} once, so formatting it needs at least two
   * arguments.
   */
  public static final int PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT = DIALOG_REMOVING_PALETTE_PAGE + 1;
  public static final int RENAME_PAGE = PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT + 1;
  public static final int REMOVE_ITEMS_FROM = RENAME_PAGE + 1;
  public static final int PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE = REMOVE_ITEMS_FROM + 1;
  public static final int SELECT_FILE = PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE + 1;
  public static final int DIALOG_COMPONENTS = SELECT_FILE + 1;
  public static final int CONFIGURE_COMPONENT_PALETTE = DIALOG_COMPONENTS + 1;
  public static final int WAR_TAB = CONFIGURE_COMPONENT_PALETTE + 1;
  public static final int CODE_SNIPPET_PANEL_HEADER = WAR_TAB + 1;
  public static final int JAR_OR_ZIP = CODE_SNIPPET_PANEL_HEADER + 1;
  public static final int DIALOG_PAGE_TYPE = JAR_OR_ZIP + 1;
  /**
   * Not display text: the entry is a resource path starting with a slash. The same holds for the
   * arrow constants and for ATTRIBUTE_ICON, BROWSE_ICON, JSP_ICON and PALETTE_ICON.
   */
  public static final int SORT_TYPE_IMAGE = DIALOG_PAGE_TYPE + 1;
  public static final int ADD_TAB = SORT_TYPE_IMAGE + 1;
  public static final int CANNOT_CHANGE_NAME = ADD_TAB + 1;
  public static final int CUSTOMIZE_TOOLBOX = CANNOT_CHANGE_NAME + 1;
  public static final int THE_TAB = CUSTOMIZE_TOOLBOX + 1;
  /**
   * The entry is the single letter C rather than a label; PALETTE_MNEMONIC likewise holds the
   * single letter P.
   */
  public static final int CONFIGURE_PALETTE_MNEUMONIC = THE_TAB + 1;
  public static final int REMOVE_ALL_ITEMS = CONFIGURE_PALETTE_MNEUMONIC + 1;
  public static final int ITEM_NAME_CANNOT_BE_EMPTY = REMOVE_ALL_ITEMS + 1;
  public static final int PALETTE_ARROW = ITEM_NAME_CANNOT_BE_EMPTY + 1;
  public static final int UP_ARROW = PALETTE_ARROW + 1;
  public static final int EMPTY_CAPTIONS = UP_ARROW + 1;
  public static final int INACTIVE = EMPTY_CAPTIONS + 1;
  public static final int PALETTE_REMOVE_PAGE_CONFIRMATION_TITLE = INACTIVE + 1;
  public static final int DIALOG_DELETE_PAGE = PALETTE_REMOVE_PAGE_CONFIRMATION_TITLE + 1;
  public static final int DIALOG_PAGE_NAME = DIALOG_DELETE_PAGE + 1;
  public static final int PALETTE_ADD_COMPONENT = DIALOG_PAGE_NAME + 1;
  public static final int PALETTE_REMOVE_COMPONENT = PALETTE_ADD_COMPONENT + 1;
  public static final int CODE_SNIPPET_NAME = PALETTE_REMOVE_COMPONENT + 1;
  public static final int IMAGE_IS_NOT_VALID = CODE_SNIPPET_NAME + 1;
  public static final int ATTRIBUTE_ICON = IMAGE_IS_NOT_VALID + 1;
  public static final int CONFIGURE_PALETTE = ATTRIBUTE_ICON + 1;
  public static final int IMAGE = CONFIGURE_PALETTE + 1;
  public static final int ACTIVE_LEFT_ARROW = IMAGE + 1;
  /**
   * This pattern uses only {0}, in two places, so one argument fills both.
   */
  public static final int PALETTE_REMOVE_PAGE_CONFIRMATION_TEXT = ACTIVE_LEFT_ARROW + 1;
  public static final int COMPONENT_PALETTE_TAB = PALETTE_REMOVE_PAGE_CONFIRMATION_TEXT + 1;
  public static final int PALETTE_ADD_PAGE = COMPONENT_PALETTE_TAB + 1;
  public static final int ITEM_NAME = PALETTE_ADD_PAGE + 1;
  public static final int UNACTIVE_LEFT_ARROW = ITEM_NAME + 1;
  public static final int CODE_SNIPPET = UNACTIVE_LEFT_ARROW + 1;
  public static final int EDIT = CODE_SNIPPET + 1;
  public static final int IMAGE_PREVIEW = EDIT + 1;
  public static final int ARCHIVE_TAB = IMAGE_PREVIEW + 1;
  public static final int PACKAGES_FOUND = ARCHIVE_TAB + 1;
  public static final int BROWSE = PACKAGES_FOUND + 1;
  public static final int LIST_VIEW = BROWSE + 1;
  public static final int PALETTE_PAGE_CANNOT_BE_RENAMED = LIST_VIEW + 1;
  /**
   * Kept at its own index because its text differs from BROWSE's entry, so a caller chooses one or
   * the other by constant.
   */
  public static final int BROWSE_2 = PALETTE_PAGE_CANNOT_BE_RENAMED + 1;
  public static final int FILTER_BY = BROWSE_2 + 1;
  public static final int DISPLAY_BEANINFO = FILTER_BY + 1;
  public static final int PALETTE_PROPERTIES = DISPLAY_BEANINFO + 1;
  public static final int PROJECT_TECHNOLOGIES = PALETTE_PROPERTIES + 1;
  public static final int PALETTE_ERROR = PROJECT_TECHNOLOGIES + 1;
  public static final int WAR_FOUND = PALETTE_ERROR + 1;
  public static final int DOWN_ARROW = WAR_FOUND + 1;
  public static final int PALETTE_ITEM_NOT_EDITABLE = DOWN_ARROW + 1;
  public static final int ACTIVE_RIGHT_ARROW = PALETTE_ITEM_NOT_EDITABLE + 1;
  public static final int BROWSE_TOOLTIP = ACTIVE_RIGHT_ARROW + 1;
  public static final int ALL_TECHNOLOGIES = BROWSE_TOOLTIP + 1;
  /**
   * Holds the same text as PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE, but under its own index,
   * so editing one entry leaves the other unchanged.
   */
  public static final int PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TITLE = ALL_TECHNOLOGIES + 1;
  public static final int DIALOG_CONFIRM_REMOVING = PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TITLE + 1;
  /**
   * This pattern has a single placeholder, {0}, so one argument is enough.
   */
  public static final int PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TEXT = DIALOG_CONFIRM_REMOVING + 1;
  public static final int RENAME_ITEM = PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TEXT + 1;
  public static final int SORTING_TOOLTIP = RENAME_ITEM + 1;
  public static final int UNACTIVE_RIGHT_ARROW = SORTING_TOOLTIP + 1;
  /**
   * Its text is identical to the JAR_OR_ZIP entry; the two are still separate array slots.
   */
  public static final int ARCHIVE_TITLE = UNACTIVE_RIGHT_ARROW + 1;
  public static final int PACKAGE_TITLE = ARCHIVE_TITLE + 1;
  public static final int DEFAULT = PACKAGE_TITLE + 1;
  public static final int PALETTE_REMOVE_PAGE = DEFAULT + 1;
  public static final int PAGE_CANNOT_BE_REMOVED = PALETTE_REMOVE_PAGE + 1;
  public static final int BROWSE_ICON = PAGE_CANNOT_BE_REMOVED + 1;
  public static final int DIALOG_PAGE_ICON = BROWSE_ICON + 1;
  public static final int PAGE_EXISTS_TITLE = DIALOG_PAGE_ICON + 1;
  public static final int DELETE_ITEM = PAGE_EXISTS_TITLE + 1;
  public static final int CONFIGURE_PALETTE_ERROR_TITLE = DELETE_ITEM + 1;
  public static final int DIALOG_REMOVE_COMPONENT = CONFIGURE_PALETTE_ERROR_TITLE + 1;
  public static final int COMPONENT_PALETTE = DIALOG_REMOVE_COMPONENT + 1;
  public static final int NEW_PALETTE_PAGE = COMPONENT_PALETTE + 1;
  public static final int PALETTE = NEW_PALETTE_PAGE + 1;
  public static final int PACKAGE_TAB = PALETTE + 1;
  public static final int CUSTOM = PACKAGE_TAB + 1;
  public static final int PALETTE_PAGE_PANEL_HEADER = CUSTOM + 1;
  public static final int ITEM_CANNOT_BE_MODIFIED = PALETTE_PAGE_PANEL_HEADER + 1;
  public static final int ITEM_CANNOT_BE_REMOVED = ITEM_CANNOT_BE_MODIFIED + 1;
  public static final int JSP_ICON = ITEM_CANNOT_BE_REMOVED + 1;
  public static final int DIALOG_PAGES = JSP_ICON + 1;
  /**
   * The entry is a pattern with one {0} placeholder.
   */
  public static final int PAGE_EXISTS = DIALOG_PAGES + 1;
  public static final int PALETTE_MNEMONIC = PAGE_EXISTS + 1;
  public static final int DIALOG_ADD_COMPONENT = PALETTE_MNEMONIC + 1;
  public static final int PALETTE_GROUP_DESCRIPTION = DIALOG_ADD_COMPONENT + 1;
  public static final int PALETTE_GROUP_NAME = PALETTE_GROUP_DESCRIPTION + 1;
  public static final int HELP = PALETTE_GROUP_NAME + 1;
  public static final int PALETTE_ICON = HELP + 1;
  public static final int PROPERTIES = PALETTE_ICON + 1;
  public static final int ICON_VIEW = PROPERTIES + 1;
  public static final int PAGE_COMBOBOX_TOOLTIP = ICON_VIEW + 1;
  /**
   * Last link in the chain: 110 constants starting at 0 end here at 109, so contents must hold 110
   * entries for every constant to reach its own text.
   */
  public static final int DIALOG_RENAME_PALETTE_PAGE = PAGE_COMBOBOX_TOOLTIP + 1;

  /**
   * Returns the static array itself rather than a copy, so every call gives back the same
   * Object[].
   */
  protected Object[] getContents()
  {
    return contents;
  }

  private static final Object[] contents =
  {
    /*CONFIGURE_PALETTE_ICON*/ "",
    /*CUSTOM_TOOLTIP*/ "プロジェクトのクラスパスから追加するカスタム・コンポーネントを選択",
    /*JAVABEANS_FOUND*/ "見つかったJavaBeans:",
    /*RENAME_PAGE_TITLE*/ "ページ名の変更",
    /*CODE_SNIPPET_SNIPPET*/ "コードSnippet(&C):",
    /*BAD_PAGE_NAME*/ "パレット・ページには名前を指定する必要があります。",
    /*WAR_TITLE*/ "WARまたはタグ・ライブラリ・ファイルの選択:",
    /*BAD_PAGE_NAME_TITLE*/ "ページ名は必須です",
    /*EDIT_ITEM_WIZARD_TITLE*/ "アイテムの編集",
    /*DIALOG_NEW_PAGE*/ "追加(&A)...",
    /*PACKAGE_FOUND*/ "パッケージで見つかったJavaBeans:",
    /*ARCHIVE_FOUND*/ "アーカイブで見つかったJavaBeans:",
    /*DIALOG_REMOVING_PALETTE_PAGE*/ "パレット・ページの削除",
    /*PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT*/ "ページ{1}から永久的に{0}が削除されます。このコンポーネント{0}を削除してよろしいですか。",
    /*RENAME_PAGE*/ "ページ名の変更(&R):",
    /*REMOVE_ITEMS_FROM*/ "パレット・アイテムを削除 ",
    /*PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE*/ "コンポーネントの削除の確認",
    /*SELECT_FILE*/ "ファイルの選択",
    /*DIALOG_COMPONENTS*/ "コンポーネント(&C):",
    /*CONFIGURE_COMPONENT_PALETTE*/ "コンポーネント・パレットの設定",
    /*WAR_TAB*/ "WARから追加",
    /*CODE_SNIPPET_PANEL_HEADER*/ "コードSnippetの詳細を入力してください。",
    /*JAR_OR_ZIP*/ "JARまたはZIPファイルの選択:",
    /*DIALOG_PAGE_TYPE*/ "ページ・タイプ(&T):",
    /*SORT_TYPE_IMAGE*/ "/oracle/ideimpl/icons/images/palette/sort_type.gif",
    /*ADD_TAB*/ "タブの追加",
    /*CANNOT_CHANGE_NAME*/ "JSPタグの名前を変更できません",
    /*CUSTOMIZE_TOOLBOX*/ "Toolboxのカスタマイズ",
    /*THE_TAB*/ "タブ",
    /*CONFIGURE_PALETTE_MNEUMONIC*/ "C",
    /*REMOVE_ALL_ITEMS*/ "およびタブ内にあるすべてのToolboxアイテムが削除されます。\n 続けますか。",
    /*ITEM_NAME_CANNOT_BE_EMPTY*/ "パレット・アイテム名は空にできません。",
    /*PALETTE_ARROW*/ "/oracle/ideimpl/icons/images/palette/palArrow.png",
    /*UP_ARROW*/ "/oracle/ideimpl/icons/images/palette/upArrowActive.gif",
    /*EMPTY_CAPTIONS*/ "キャプションが空ではいけません。",
    /*INACTIVE*/ "パレットが非アクティブ",
    /*PALETTE_REMOVE_PAGE_CONFIRMATION_TITLE*/ "ページの削除の確認",
    /*DIALOG_DELETE_PAGE*/ "削除(&M)",
    /*DIALOG_PAGE_NAME*/ "ページ名(&N):",
    /*PALETTE_ADD_COMPONENT*/ "コンポーネントの追加(&C)...",
    /*PALETTE_REMOVE_COMPONENT*/ "コンポーネントの削除(&E)...",
    /*CODE_SNIPPET_NAME*/ "名前(&N):",
    /*IMAGE_IS_NOT_VALID*/ "イメージが無効です。有効なイメージを選択してください。",
    /*ATTRIBUTE_ICON*/ "/oracle/ideimpl/icons/images/palette/attr.gif",
    /*CONFIGURE_PALETTE*/ "パレットの設定...",
    /*IMAGE*/ "イメージ(&M):",
    /*ACTIVE_LEFT_ARROW*/ "/oracle/ideimpl/icons/images/palette/leftArrowActive.gif",
    /*PALETTE_REMOVE_PAGE_CONFIRMATION_TEXT*/ "コンポーネント・パレットから永久的に{0}が削除されます。ページ{0}をパレットから削除してよろしいですか。",
    /*COMPONENT_PALETTE_TAB*/ "コンポーネント(レガシー)",
    /*PALETTE_ADD_PAGE*/ "ページの追加(&A)...",
    /*ITEM_NAME*/ "アイテム名(&I):",
    /*UNACTIVE_LEFT_ARROW*/ "/oracle/ideimpl/icons/images/palette/leftArrow.gif",
    /*CODE_SNIPPET*/ "コードSnippet:",
    /*EDIT*/ "編集(&I)...",
    /*IMAGE_PREVIEW*/ "イメージ・プレビュー:",
    /*ARCHIVE_TAB*/ "アーカイブから追加",
    /*PACKAGES_FOUND*/ "見つかったパッケージ:",
    /*BROWSE*/ "参照...",
    /*LIST_VIEW*/ "一覧で表示(&L)",
    /*PALETTE_PAGE_CANNOT_BE_RENAMED*/ "パレット・ページの名前は変更できません",
    /*BROWSE_2*/ "参照(&B)...",
    /*FILTER_BY*/ "フィルタ方法(&F)",
    /*DISPLAY_BEANINFO*/ "BeanInfoを持つクラスのみを表示",
    /*PALETTE_PROPERTIES*/ "パレット・プロパティ(&P)",
    /*PROJECT_TECHNOLOGIES*/ "プロジェクト・テクノロジ(&P)",
    /*PALETTE_ERROR*/ "ERROR",
    /*WAR_FOUND*/ "warで見つかったJavaBeans:",
    /*DOWN_ARROW*/ "/oracle/ideimpl/icons/images/palette/downArrowActive.gif",
    /*PALETTE_ITEM_NOT_EDITABLE*/ "パレット・アイテムは編集できません",
    /*ACTIVE_RIGHT_ARROW*/ "/oracle/ideimpl/icons/images/palette/rightArrowActive.gif",
    /*BROWSE_TOOLTIP*/ "プロジェクトのクラスパスからクラスを選択",
    /*ALL_TECHNOLOGIES*/ "すべてのテクノロジ(&A)",
    /*PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TITLE*/ "コンポーネントの削除の確認",
    /*DIALOG_CONFIRM_REMOVING*/ "削除してもよろしいですか。",
    /*PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TEXT*/ "選択されたすべてのコンポーネントが、ページ{0}から永久的に削除されます。すべてのコンポーネントを削除してよろしいですか。",
    /*RENAME_ITEM*/ "アイテム名の変更",
    /*SORTING_TOOLTIP*/ "プリファレンスのソート",
    /*UNACTIVE_RIGHT_ARROW*/ "/oracle/ideimpl/icons/images/palette/rightArrow.gif",
    /*ARCHIVE_TITLE*/ "JARまたはZIPファイルの選択:",
    /*PACKAGE_TITLE*/ "パッケージ内の.classファイルの選択:",
    /*DEFAULT*/ "変更を元に戻す(&U)",
    /*PALETTE_REMOVE_PAGE*/ "ページの削除(&R)...",
    /*PAGE_CANNOT_BE_REMOVED*/ "ページをパレットから削除できません。",
    /*BROWSE_ICON*/ "/oracle/ideimpl/icons/images/browse.gif",
    /*DIALOG_PAGE_ICON*/ "ページ・アイコン(&I):",
    /*PAGE_EXISTS_TITLE*/ "ページはすでに存在します",
    /*DELETE_ITEM*/ "アイテムの削除",
    /*CONFIGURE_PALETTE_ERROR_TITLE*/ "エラー",
    /*DIALOG_REMOVE_COMPONENT*/ "削除(&V)",
    /*COMPONENT_PALETTE*/ "コンポーネント・パレット(レガシー)",
    /*NEW_PALETTE_PAGE*/ "パレット・ページの作成",
    /*PALETTE*/ "パレット",
    /*PACKAGE_TAB*/ "パッケージから追加",
    /*CUSTOM*/ "カスタム...",
    /*PALETTE_PAGE_PANEL_HEADER*/ "コンポーネント・パレット・ページを作成します。",
    /*ITEM_CANNOT_BE_MODIFIED*/ "パレット・アイテムは変更できません。",
    /*ITEM_CANNOT_BE_REMOVED*/ "パレット・コンポーネントは削除できません。",
    /*JSP_ICON*/ "/oracle/ideimpl/icons/images/palette/jsp.gif",
    /*DIALOG_PAGES*/ "ページ(&P):",
    /*PAGE_EXISTS*/ "名前が{0}のページはすでに存在します。ページに対して別の名前を入力してください。",
    /*PALETTE_MNEMONIC*/ "P",
    /*DIALOG_ADD_COMPONENT*/ "追加(&D)...",
    /*PALETTE_GROUP_DESCRIPTION*/ "「コンポーネント・パレットの設定」ダイアログを使用して、パレット・コンポーネントおよびページを作成します。",
    /*PALETTE_GROUP_NAME*/ "コンポーネント・パレット管理",
    /*HELP*/ "ヘルプ(&H)",
    /*PALETTE_ICON*/ "/oracle/ideimpl/icons/images/component.png",
    /*PROPERTIES*/ "プロパティ(&P)...",
    /*ICON_VIEW*/ "アイコンで表示(&I)",
    /*PAGE_COMBOBOX_TOOLTIP*/ "リストからパレット・ページを選択します",
    /*DIALOG_RENAME_PALETTE_PAGE*/ "名前の変更(&R)..."
  };
}
