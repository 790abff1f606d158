/*
 * Collects static tables, shared instances and key-handling routines in one final class. Most of
 * its static state is arrays of Android attribute resource ids, each mixing platform
 * android.R.attr entries with the application's own R.attr entries, plus three shared instances of
 * the class and three factory objects built with fixed arguments. Its instance methods serve the
 * three interfaces it implements: parsing a serialized AES-GCM-SIV key into a key object,
 * supplying a default value from a flag source, and forwarding a result to a listener. The static
 * methods turn a keyset into a summary description and map small integers to other integers or to
 * algorithm names. The class has no instance fields, so its results depend only on the arguments
 * and, for the default value, on the flag source.
 */
package captions;

import common.Holder;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;

import secret.SecretKeyBytes;

import core.KeyParser;
import core.ProtoKeyData;
import core.BuilderFactory;
import core.KeyData;
import core.ResultListener;
import core.AesGcmSivKeyBuilder;
import core.KeysetAnnotations;
import core.KeysetInfoBuilder;
import core.KeysetInfoEntry;
import core.ResultProcessor;
import core.KeyState;
import core.KeysetInfo;
import core.AesGcmSivVariant;
import core.AesGcmSivParams;
import core.AesGcmSivKeyProto;
import core.KeyTemplateFactory;
import core.Serializer;
import core.KeyEntry;
import core.ProtoParseException;
import core.KeyEntrySet;
import core.ProtoRegistry;

import enums.EnumOrdinals;

import flags.FlagSource;

import measurement.ValueSupplier;

/**
 * Every method here works only from its arguments or static singletons, so any instance of this
 * class, including the shared ones below, behaves exactly like a freshly constructed one.
 */
public final class AesGcmSivKeys implements ResultProcessor, KeyParser, ValueSupplier {
  /**
   * Nothing in an attribute array names its slots, so any code reading values through it has to
   * rely on position. Inserting, removing or reordering an entry shifts the index of every later
   * entry, and code indexing into the array must change with it.
   */
  public static final int[] actionBarAttrs = {com.learnspanish.offline.translator.R.attr.background, com.learnspanish.offline.translator.R.attr.backgroundSplit, com.learnspanish.offline.translator.R.attr.backgroundStacked, com.learnspanish.offline.translator.R.attr.contentInsetEnd, com.learnspanish.offline.translator.R.attr.contentInsetEndWithActions, com.learnspanish.offline.translator.R.attr.contentInsetLeft, com.learnspanish.offline.translator.R.attr.contentInsetRight, com.learnspanish.offline.translator.R.attr.contentInsetStart, com.learnspanish.offline.translator.R.attr.contentInsetStartWithNavigation, com.learnspanish.offline.translator.R.attr.customNavigationLayout, com.learnspanish.offline.translator.R.attr.displayOptions, com.learnspanish.offline.translator.R.attr.divider, com.learnspanish.offline.translator.R.attr.elevation, com.learnspanish.offline.translator.R.attr.height, com.learnspanish.offline.translator.R.attr.hideOnContentScroll, com.learnspanish.offline.translator.R.attr.homeAsUpIndicator, com.learnspanish.offline.translator.R.attr.homeLayout, com.learnspanish.offline.translator.R.attr.icon, com.learnspanish.offline.translator.R.attr.indeterminateProgressStyle, com.learnspanish.offline.translator.R.attr.itemPadding, com.learnspanish.offline.translator.R.attr.logo, com.learnspanish.offline.translator.R.attr.navigationMode, com.learnspanish.offline.translator.R.attr.popupTheme, com.learnspanish.offline.translator.R.attr.progressBarPadding, com.learnspanish.offline.translator.R.attr.progressBarStyle, com.learnspanish.offline.translator.R.attr.subtitle, com.learnspanish.offline.translator.R.attr.subtitleTextStyle, com.learnspanish.offline.translator.R.attr.title, com.learnspanish.offline.translator.R.attr.titleTextStyle};
  /**
   * Single-entry arrays: position 0 is the only slot, holding one platform attribute id.
   */
  public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
  public static final int[] minWidthAttrs = {android.R.attr.minWidth};
  /**
   * Shares several ids with actionBarAttrs but not always at the same position; height sits at
   * index 13 in actionBarAttrs and at index 3 here, so an index valid for one array cannot be
   * reused for the other.
   */
  public static final int[] actionModeAttrs = {com.learnspanish.offline.translator.R.attr.background, com.learnspanish.offline.translator.R.attr.backgroundSplit, com.learnspanish.offline.translator.R.attr.closeItemLayout, com.learnspanish.offline.translator.R.attr.height, com.learnspanish.offline.translator.R.attr.subtitleTextStyle, com.learnspanish.offline.translator.R.attr.titleTextStyle};
  /**
   * The platform layout id leads at index 0; it is a different id from the app-level layout
   * attribute used in searchViewAttrs, even though both carry the same name.
   */
  public static final int[] alertDialogAttrs = {android.R.attr.layout, com.learnspanish.offline.translator.R.attr.buttonIconDimen, com.learnspanish.offline.translator.R.attr.buttonPanelSideLayout, com.learnspanish.offline.translator.R.attr.listItemLayout, com.learnspanish.offline.translator.R.attr.listLayout, com.learnspanish.offline.translator.R.attr.multiChoiceItemLayout, com.learnspanish.offline.translator.R.attr.showTitle, com.learnspanish.offline.translator.R.attr.singleChoiceItemLayout};
  /**
   * Four slots in a fixed pattern: the platform attribute first, then the app's compat, tint and
   * tint-mode ids at indices 1 to 3.
   */
  public static final int[] imageViewAttrs = {android.R.attr.src, com.learnspanish.offline.translator.R.attr.srcCompat, com.learnspanish.offline.translator.R.attr.tint, com.learnspanish.offline.translator.R.attr.tintMode};
  /**
   * Follows the same four-slot pattern as imageViewAttrs, with the platform thumb id at index 0
   * and the tick-mark ids after it.
   */
  public static final int[] seekBarAttrs = {android.R.attr.thumb, com.learnspanish.offline.translator.R.attr.tickMark, com.learnspanish.offline.translator.R.attr.tickMarkTint, com.learnspanish.offline.translator.R.attr.tickMarkTintMode};
  /**
   * Holds only platform ids: the text appearance at index 0 followed by the six drawable
   * positions.
   */
  public static final int[] textViewDrawableAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
  /**
   * The platform textAppearance id sits at index 0, and the app ids after it run in alphabetical
   * order, so adding a new one in its sorted place moves the indices of every entry that follows
   * it.
   */
  public static final int[] appCompatTextViewAttrs = {android.R.attr.textAppearance, com.learnspanish.offline.translator.R.attr.autoSizeMaxTextSize, com.learnspanish.offline.translator.R.attr.autoSizeMinTextSize, com.learnspanish.offline.translator.R.attr.autoSizePresetSizes, com.learnspanish.offline.translator.R.attr.autoSizeStepGranularity, com.learnspanish.offline.translator.R.attr.autoSizeTextType, com.learnspanish.offline.translator.R.attr.drawableBottomCompat, com.learnspanish.offline.translator.R.attr.drawableEndCompat, com.learnspanish.offline.translator.R.attr.drawableLeftCompat, com.learnspanish.offline.translator.R.attr.drawableRightCompat, com.learnspanish.offline.translator.R.attr.drawableStartCompat, com.learnspanish.offline.translator.R.attr.drawableTint, com.learnspanish.offline.translator.R.attr.drawableTintMode, com.learnspanish.offline.translator.R.attr.drawableTopCompat, com.learnspanish.offline.translator.R.attr.emojiCompatEnabled, com.learnspanish.offline.translator.R.attr.firstBaselineToTopHeight, com.learnspanish.offline.translator.R.attr.fontFamily, com.learnspanish.offline.translator.R.attr.fontVariationSettings, com.learnspanish.offline.translator.R.attr.lastBaselineToBottomHeight, com.learnspanish.offline.translator.R.attr.lineHeight, com.learnspanish.offline.translator.R.attr.textAllCaps, com.learnspanish.offline.translator.R.attr.textLocale};
  /**
   * Two platform window ids lead the array and the remaining entries are app-level theme ids;
   * several of them repeat ids found in other arrays, such as homeAsUpIndicator in actionBarAttrs,
   * at unrelated positions.
   */
  public static final int[] themeAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.learnspanish.offline.translator.R.attr.actionBarDivider, com.learnspanish.offline.translator.R.attr.actionBarItemBackground, com.learnspanish.offline.translator.R.attr.actionBarPopupTheme, com.learnspanish.offline.translator.R.attr.actionBarSize, com.learnspanish.offline.translator.R.attr.actionBarSplitStyle, com.learnspanish.offline.translator.R.attr.actionBarStyle, com.learnspanish.offline.translator.R.attr.actionBarTabBarStyle, com.learnspanish.offline.translator.R.attr.actionBarTabStyle, com.learnspanish.offline.translator.R.attr.actionBarTabTextStyle, com.learnspanish.offline.translator.R.attr.actionBarTheme, com.learnspanish.offline.translator.R.attr.actionBarWidgetTheme, com.learnspanish.offline.translator.R.attr.actionButtonStyle, com.learnspanish.offline.translator.R.attr.actionDropDownStyle, com.learnspanish.offline.translator.R.attr.actionMenuTextAppearance, com.learnspanish.offline.translator.R.attr.actionMenuTextColor, com.learnspanish.offline.translator.R.attr.actionModeBackground, com.learnspanish.offline.translator.R.attr.actionModeCloseButtonStyle, com.learnspanish.offline.translator.R.attr.actionModeCloseContentDescription, com.learnspanish.offline.translator.R.attr.actionModeCloseDrawable, com.learnspanish.offline.translator.R.attr.actionModeCopyDrawable, com.learnspanish.offline.translator.R.attr.actionModeCutDrawable, com.learnspanish.offline.translator.R.attr.actionModeFindDrawable, com.learnspanish.offline.translator.R.attr.actionModePasteDrawable, com.learnspanish.offline.translator.R.attr.actionModePopupWindowStyle, com.learnspanish.offline.translator.R.attr.actionModeSelectAllDrawable, com.learnspanish.offline.translator.R.attr.actionModeShareDrawable, com.learnspanish.offline.translator.R.attr.actionModeSplitBackground, com.learnspanish.offline.translator.R.attr.actionModeStyle, com.learnspanish.offline.translator.R.attr.actionModeTheme, com.learnspanish.offline.translator.R.attr.actionModeWebSearchDrawable, com.learnspanish.offline.translator.R.attr.actionOverflowButtonStyle, com.learnspanish.offline.translator.R.attr.actionOverflowMenuStyle, com.learnspanish.offline.translator.R.attr.activityChooserViewStyle, com.learnspanish.offline.translator.R.attr.alertDialogButtonGroupStyle, com.learnspanish.offline.translator.R.attr.alertDialogCenterButtons, com.learnspanish.offline.translator.R.attr.alertDialogStyle, com.learnspanish.offline.translator.R.attr.alertDialogTheme, com.learnspanish.offline.translator.R.attr.autoCompleteTextViewStyle, com.learnspanish.offline.translator.R.attr.borderlessButtonStyle, com.learnspanish.offline.translator.R.attr.buttonBarButtonStyle, com.learnspanish.offline.translator.R.attr.buttonBarNegativeButtonStyle, com.learnspanish.offline.translator.R.attr.buttonBarNeutralButtonStyle, com.learnspanish.offline.translator.R.attr.buttonBarPositiveButtonStyle, com.learnspanish.offline.translator.R.attr.buttonBarStyle, com.learnspanish.offline.translator.R.attr.buttonStyle, com.learnspanish.offline.translator.R.attr.buttonStyleSmall, com.learnspanish.offline.translator.R.attr.checkboxStyle, com.learnspanish.offline.translator.R.attr.checkedTextViewStyle, com.learnspanish.offline.translator.R.attr.colorAccent, com.learnspanish.offline.translator.R.attr.colorBackgroundFloating, com.learnspanish.offline.translator.R.attr.colorButtonNormal, com.learnspanish.offline.translator.R.attr.colorControlActivated, com.learnspanish.offline.translator.R.attr.colorControlHighlight, com.learnspanish.offline.translator.R.attr.colorControlNormal, com.learnspanish.offline.translator.R.attr.colorError, com.learnspanish.offline.translator.R.attr.colorPrimary, com.learnspanish.offline.translator.R.attr.colorPrimaryDark, com.learnspanish.offline.translator.R.attr.colorSwitchThumbNormal, com.learnspanish.offline.translator.R.attr.controlBackground, com.learnspanish.offline.translator.R.attr.dialogCornerRadius, com.learnspanish.offline.translator.R.attr.dialogPreferredPadding, com.learnspanish.offline.translator.R.attr.dialogTheme, com.learnspanish.offline.translator.R.attr.dividerHorizontal, com.learnspanish.offline.translator.R.attr.dividerVertical, com.learnspanish.offline.translator.R.attr.dropDownListViewStyle, com.learnspanish.offline.translator.R.attr.dropdownListPreferredItemHeight, com.learnspanish.offline.translator.R.attr.editTextBackground, com.learnspanish.offline.translator.R.attr.editTextColor, com.learnspanish.offline.translator.R.attr.editTextStyle, com.learnspanish.offline.translator.R.attr.homeAsUpIndicator, com.learnspanish.offline.translator.R.attr.imageButtonStyle, com.learnspanish.offline.translator.R.attr.listChoiceBackgroundIndicator, com.learnspanish.offline.translator.R.attr.listChoiceIndicatorMultipleAnimated, com.learnspanish.offline.translator.R.attr.listChoiceIndicatorSingleAnimated, com.learnspanish.offline.translator.R.attr.listDividerAlertDialog, com.learnspanish.offline.translator.R.attr.listMenuViewStyle, com.learnspanish.offline.translator.R.attr.listPopupWindowStyle, com.learnspanish.offline.translator.R.attr.listPreferredItemHeight, com.learnspanish.offline.translator.R.attr.listPreferredItemHeightLarge, com.learnspanish.offline.translator.R.attr.listPreferredItemHeightSmall, com.learnspanish.offline.translator.R.attr.listPreferredItemPaddingEnd, com.learnspanish.offline.translator.R.attr.listPreferredItemPaddingLeft, com.learnspanish.offline.translator.R.attr.listPreferredItemPaddingRight, com.learnspanish.offline.translator.R.attr.listPreferredItemPaddingStart, com.learnspanish.offline.translator.R.attr.panelBackground, com.learnspanish.offline.translator.R.attr.panelMenuListTheme, com.learnspanish.offline.translator.R.attr.panelMenuListWidth, com.learnspanish.offline.translator.R.attr.popupMenuStyle, com.learnspanish.offline.translator.R.attr.popupWindowStyle, com.learnspanish.offline.translator.R.attr.radioButtonStyle, com.learnspanish.offline.translator.R.attr.ratingBarStyle, com.learnspanish.offline.translator.R.attr.ratingBarStyleIndicator, com.learnspanish.offline.translator.R.attr.ratingBarStyleSmall, com.learnspanish.offline.translator.R.attr.searchViewStyle, com.learnspanish.offline.translator.R.attr.seekBarStyle, com.learnspanish.offline.translator.R.attr.selectableItemBackground, com.learnspanish.offline.translator.R.attr.selectableItemBackgroundBorderless, com.learnspanish.offline.translator.R.attr.spinnerDropDownItemStyle, com.learnspanish.offline.translator.R.attr.spinnerStyle, com.learnspanish.offline.translator.R.attr.switchStyle, com.learnspanish.offline.translator.R.attr.textAppearanceLargePopupMenu, com.learnspanish.offline.translator.R.attr.textAppearanceListItem, com.learnspanish.offline.translator.R.attr.textAppearanceListItemSecondary, com.learnspanish.offline.translator.R.attr.textAppearanceListItemSmall, com.learnspanish.offline.translator.R.attr.textAppearancePopupMenuHeader, com.learnspanish.offline.translator.R.attr.textAppearanceSearchResultSubtitle, com.learnspanish.offline.translator.R.attr.textAppearanceSearchResultTitle, com.learnspanish.offline.translator.R.attr.textAppearanceSmallPopupMenu, com.learnspanish.offline.translator.R.attr.textColorAlertDialogListItem, com.learnspanish.offline.translator.R.attr.textColorSearchUrl, com.learnspanish.offline.translator.R.attr.toolbarNavigationButtonStyle, com.learnspanish.offline.translator.R.attr.toolbarStyle, com.learnspanish.offline.translator.R.attr.tooltipForegroundColor, com.learnspanish.offline.translator.R.attr.tooltipFrameBackground, com.learnspanish.offline.translator.R.attr.viewInflaterClass, com.learnspanish.offline.translator.R.attr.windowActionBar, com.learnspanish.offline.translator.R.attr.windowActionBarOverlay, com.learnspanish.offline.translator.R.attr.windowActionModeOverlay, com.learnspanish.offline.translator.R.attr.windowFixedHeightMajor, com.learnspanish.offline.translator.R.attr.windowFixedHeightMinor, com.learnspanish.offline.translator.R.attr.windowFixedWidthMajor, com.learnspanish.offline.translator.R.attr.windowFixedWidthMinor, com.learnspanish.offline.translator.R.attr.windowMinWidthMajor, com.learnspanish.offline.translator.R.attr.windowMinWidthMinor, com.learnspanish.offline.translator.R.attr.windowNoTitle};
  /**
   * Single-entry array holding one app-level attribute id.
   */
  public static final int[] allowStackingAttrs = {com.learnspanish.offline.translator.R.attr.allowStacking};
  /**
   * Same four-slot pattern as imageViewAttrs: platform check mark, then compat, tint and tint-mode
   * ids.
   */
  public static final int[] checkMarkAttrs = {android.R.attr.checkMark, com.learnspanish.offline.translator.R.attr.checkMarkCompat, com.learnspanish.offline.translator.R.attr.checkMarkTint, com.learnspanish.offline.translator.R.attr.checkMarkTintMode};
  /**
   * Same four-slot pattern again, with the platform button id at index 0.
   */
  public static final int[] compoundButtonAttrs = {android.R.attr.button, com.learnspanish.offline.translator.R.attr.buttonCompat, com.learnspanish.offline.translator.R.attr.buttonTint, com.learnspanish.offline.translator.R.attr.buttonTintMode};
  /**
   * Holds only app-level ids, with none from the platform.
   */
  public static final int[] drawerArrowAttrs = {com.learnspanish.offline.translator.R.attr.arrowHeadLength, com.learnspanish.offline.translator.R.attr.arrowShaftLength, com.learnspanish.offline.translator.R.attr.barLength, com.learnspanish.offline.translator.R.attr.color, com.learnspanish.offline.translator.R.attr.drawableSize, com.learnspanish.offline.translator.R.attr.gapBetweenBars, com.learnspanish.offline.translator.R.attr.spinBars, com.learnspanish.offline.translator.R.attr.thickness};
  /**
   * Five platform ids come first (gravity at 0 through weightSum at 4) and the four app-level
   * divider and measuring ids follow at indices 5 to 8.
   */
  public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.learnspanish.offline.translator.R.attr.divider, com.learnspanish.offline.translator.R.attr.dividerPadding, com.learnspanish.offline.translator.R.attr.measureWithLargestChild, com.learnspanish.offline.translator.R.attr.showDividers};
  /**
   * Two platform offsets: horizontal at index 0, vertical at index 1.
   */
  public static final int[] listPopupWindowAttrs = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
  /**
   * Shares ids with menuItemAttrs at shifted positions: enabled is index 0 here but index 1 there,
   * and id is index 1 here but index 2 there.
   */
  public static final int[] menuGroupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
  /**
   * Thirteen platform ids (icon through onClick) precede the app-level action, modifier, tint and
   * tooltip ids, so app entries start at index 13.
   */
  public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.learnspanish.offline.translator.R.attr.actionLayout, com.learnspanish.offline.translator.R.attr.actionProviderClass, com.learnspanish.offline.translator.R.attr.actionViewClass, com.learnspanish.offline.translator.R.attr.alphabeticModifiers, com.learnspanish.offline.translator.R.attr.contentDescription, com.learnspanish.offline.translator.R.attr.iconTint, com.learnspanish.offline.translator.R.attr.iconTintMode, com.learnspanish.offline.translator.R.attr.numericModifiers, com.learnspanish.offline.translator.R.attr.showAsAction, com.learnspanish.offline.translator.R.attr.tooltipText};
  /**
   * Seven platform ids precede the two app-level ids, which sit at indices 7 and 8.
   */
  public static final int[] menuViewAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.learnspanish.offline.translator.R.attr.preserveIconSpacing, com.learnspanish.offline.translator.R.attr.subMenuArrow};
  /**
   * Two platform popup ids followed by one app-level id at index 2.
   */
  public static final int[] popupWindowAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.learnspanish.offline.translator.R.attr.overlapAnchor};
  /**
   * Holds two app-level padding ids and no platform ids.
   */
  public static final int[] paddingNoButtonsAttrs = {com.learnspanish.offline.translator.R.attr.paddingBottomNoButtons, com.learnspanish.offline.translator.R.attr.paddingTopNoTitle};
  /**
   * Seven platform ids precede the app-level ones; the app-level layout id here is distinct from
   * the platform layout id in alertDialogAttrs and includeAttrs.
   */
  public static final int[] searchViewAttrs = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, com.learnspanish.offline.translator.R.attr.animateMenuItems, com.learnspanish.offline.translator.R.attr.animateNavigationIcon, com.learnspanish.offline.translator.R.attr.autoShowKeyboard, com.learnspanish.offline.translator.R.attr.closeIcon, com.learnspanish.offline.translator.R.attr.commitIcon, com.learnspanish.offline.translator.R.attr.defaultQueryHint, com.learnspanish.offline.translator.R.attr.goIcon, com.learnspanish.offline.translator.R.attr.headerLayout, com.learnspanish.offline.translator.R.attr.hideNavigationIcon, com.learnspanish.offline.translator.R.attr.iconifiedByDefault, com.learnspanish.offline.translator.R.attr.layout, com.learnspanish.offline.translator.R.attr.queryBackground, com.learnspanish.offline.translator.R.attr.queryHint, com.learnspanish.offline.translator.R.attr.searchHintIcon, com.learnspanish.offline.translator.R.attr.searchIcon, com.learnspanish.offline.translator.R.attr.searchPrefixText, com.learnspanish.offline.translator.R.attr.submitBackground, com.learnspanish.offline.translator.R.attr.suggestionRowLayout, com.learnspanish.offline.translator.R.attr.useDrawerArrowDrawable, com.learnspanish.offline.translator.R.attr.voiceIcon};
  /**
   * Four platform ids with the app-level popupTheme last, at index 4.
   */
  public static final int[] spinnerAttrs = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.learnspanish.offline.translator.R.attr.popupTheme};
  /**
   * fontFamily appears twice, as the platform id at index 10 and the app id at index 12; both
   * resolve independently, so each slot must be read separately.
   */
  public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.learnspanish.offline.translator.R.attr.fontFamily, com.learnspanish.offline.translator.R.attr.fontVariationSettings, com.learnspanish.offline.translator.R.attr.textAllCaps, com.learnspanish.offline.translator.R.attr.textLocale};
  /**
   * The platform gravity and minHeight ids lead at indices 0 and 1; every later entry is an
   * app-level toolbar id.
   */
  public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight, com.learnspanish.offline.translator.R.attr.buttonGravity, com.learnspanish.offline.translator.R.attr.collapseContentDescription, com.learnspanish.offline.translator.R.attr.collapseIcon, com.learnspanish.offline.translator.R.attr.contentInsetEnd, com.learnspanish.offline.translator.R.attr.contentInsetEndWithActions, com.learnspanish.offline.translator.R.attr.contentInsetLeft, com.learnspanish.offline.translator.R.attr.contentInsetRight, com.learnspanish.offline.translator.R.attr.contentInsetStart, com.learnspanish.offline.translator.R.attr.contentInsetStartWithNavigation, com.learnspanish.offline.translator.R.attr.logo, com.learnspanish.offline.translator.R.attr.logoDescription, com.learnspanish.offline.translator.R.attr.maxButtonHeight, com.learnspanish.offline.translator.R.attr.menu, com.learnspanish.offline.translator.R.attr.navigationContentDescription, com.learnspanish.offline.translator.R.attr.navigationIcon, com.learnspanish.offline.translator.R.attr.popupTheme, com.learnspanish.offline.translator.R.attr.subtitle, com.learnspanish.offline.translator.R.attr.subtitleTextAppearance, com.learnspanish.offline.translator.R.attr.subtitleTextColor, com.learnspanish.offline.translator.R.attr.title, com.learnspanish.offline.translator.R.attr.titleMargin, com.learnspanish.offline.translator.R.attr.titleMarginBottom, com.learnspanish.offline.translator.R.attr.titleMarginEnd, com.learnspanish.offline.translator.R.attr.titleMarginStart, com.learnspanish.offline.translator.R.attr.titleMarginTop, com.learnspanish.offline.translator.R.attr.titleMargins, com.learnspanish.offline.translator.R.attr.titleTextAppearance, com.learnspanish.offline.translator.R.attr.titleTextColor};
  /**
   * theme appears twice, as the platform id at index 0 and the app id at index 4.
   */
  public static final int[] viewStubAttrs = {android.R.attr.theme, android.R.attr.focusable, com.learnspanish.offline.translator.R.attr.paddingEnd, com.learnspanish.offline.translator.R.attr.paddingStart, com.learnspanish.offline.translator.R.attr.theme};
  /**
   * Platform background at index 0, then the app tint and tint-mode ids.
   */
  public static final int[] viewBackgroundAttrs = {android.R.attr.background, com.learnspanish.offline.translator.R.attr.backgroundTint, com.learnspanish.offline.translator.R.attr.backgroundTintMode};
  /**
   * Holds only platform ids, with layout at index 1.
   */
  public static final int[] includeAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
  /**
   * Holds only platform drawable-state ids.
   */
  public static final int[] drawableStateAttrs = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
  /**
   * drawable sits at index 1 here but at index 0 in transitionAttrs, so the two arrays cannot
   * share index constants.
   */
  public static final int[] transitionTargetAttrs = {android.R.attr.id, android.R.attr.drawable};
  public static final int[] transitionAttrs = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};

  /**
   * Shared instance; because the class holds no instance state, it is interchangeable with
   * defaultInstance and placeholderInstance.
   */
  public static final AesGcmSivKeys instance = new AesGcmSivKeys();

  /**
   * Created once during class initialization with fixed constructor arguments and shared through
   * these public fields.
   */
  public static final Serializer serializer = new Serializer(2);
  public static final BuilderFactory builderFactory = new BuilderFactory(4);
  public static final KeyTemplateFactory keyTemplateFactory = new KeyTemplateFactory(5);
  /**
   * A second shared instance, assigned in its declaration before the static block runs.
   */
  public static final AesGcmSivKeys defaultInstance = new AesGcmSivKeys();
  /**
   * Declared without an initial value; as blank static finals, each must be assigned exactly once
   * in the static block below, or the class does not compile.
   */
  public static final int[] cardViewAttrs;
  public static final AesGcmSivKeys placeholderInstance;

  public static final int[] colorStateAttrs;
  public static final int[] fontProviderAttrs;
  public static final int[] fontFamilyFontAttrs;
  public static final int[] gradientAttrs;
  public static final int[] gradientColorAttrs;

  static {
    new Holder(0);
    // The platform minWidth and minHeight ids lead at indices 0 and 1, and the app-level card and
    // padding ids follow.
    cardViewAttrs = new int[]{android.R.attr.minWidth, android.R.attr.minHeight, com.learnspanish.offline.translator.R.attr.cardBackgroundColor, com.learnspanish.offline.translator.R.attr.cardCornerRadius, com.learnspanish.offline.translator.R.attr.cardElevation, com.learnspanish.offline.translator.R.attr.cardMaxElevation, com.learnspanish.offline.translator.R.attr.cardPreventCornerOverlap, com.learnspanish.offline.translator.R.attr.cardUseCompatPadding, com.learnspanish.offline.translator.R.attr.contentPadding, com.learnspanish.offline.translator.R.attr.contentPaddingBottom, com.learnspanish.offline.translator.R.attr.contentPaddingLeft, com.learnspanish.offline.translator.R.attr.contentPaddingRight, com.learnspanish.offline.translator.R.attr.contentPaddingTop};
    // Third shared instance, assigned inside the static block because its field is declared
    // without an initializer.
    placeholderInstance = new AesGcmSivKeys();
    // alpha and lStar each appear twice, once as a platform id (indices 1 and 2) and once as an
    // app id (indices 3 and 4).
    colorStateAttrs = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.learnspanish.offline.translator.R.attr.alpha, com.learnspanish.offline.translator.R.attr.lStar};
    // Holds only app-level font-provider ids.
    fontProviderAttrs = new int[]{com.learnspanish.offline.translator.R.attr.fontProviderAuthority, com.learnspanish.offline.translator.R.attr.fontProviderCerts, com.learnspanish.offline.translator.R.attr.fontProviderFetchStrategy, com.learnspanish.offline.translator.R.attr.fontProviderFetchTimeout, com.learnspanish.offline.translator.R.attr.fontProviderPackage, com.learnspanish.offline.translator.R.attr.fontProviderQuery, com.learnspanish.offline.translator.R.attr.fontProviderSystemFontFamily};
    // Five platform font ids are followed by five app-level ids with the same names in a different
    // order; for example, fontWeight is at index 1 on the platform side but at index 8 on the app
    // side.
    fontFamilyFontAttrs = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.learnspanish.offline.translator.R.attr.font, com.learnspanish.offline.translator.R.attr.fontStyle, com.learnspanish.offline.translator.R.attr.fontVariationSettings, com.learnspanish.offline.translator.R.attr.fontWeight, com.learnspanish.offline.translator.R.attr.ttcIndex};
    // Holds only platform gradient ids; centerColor sits at index 7, after tileMode rather than
    // beside the other colors.
    gradientAttrs = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    // Two platform ids: color at index 0, offset at index 1.
    gradientColorAttrs = new int[]{android.R.attr.color, android.R.attr.offset};
  }

  /**
   * Produces a summary of a keyset: one entry per key with its status, id, shortened type URL and
   * output prefix name, plus the primary key id when one exists. Builder misuse and an unknown key
   * status surface as IllegalStateException, and so does any GeneralSecurityException thrown by
   * build().
   */
  public static KeysetInfo buildKeyset(KeyEntrySet keySet) {

    KeysetInfoBuilder keysetBuilder = new KeysetInfoBuilder();

    KeysetAnnotations annotations = keySet.annotations;
    // A null entries list is how the builder marks that build() has already run; each mutation
    // below repeats this check before touching the builder.
    if (keysetBuilder.entries == null) {
      throw new IllegalStateException("setAnnotations cannot be called after build()");
    }
    keysetBuilder.annotations = annotations;

    // Keys are grouped into lists by id; the nested loop visits every key in every list, so two
    // keys sharing an id still get separate entries.
    for (List<KeyEntry> keyList : keySet.entriesById.values()) {
      for (KeyEntry key : keyList) {
        KeyState keyStatus;
        // Only status codes 3, 4 and 5 are accepted; any other code, including 0, aborts the whole
        // summary instead of skipping the key.
        switch (key.status) {
          case 3:
            keyStatus = KeyState.ENABLED;
            break;
          case 4:
            keyStatus = KeyState.DISABLED;
            break;
          case 5:
            keyStatus = KeyState.DESTROYED;
            break;
          default:
            throw new IllegalStateException("Unknown key status");
        }
        int keyId = key.keyId;
        String typeUrl = key.keyTypeUrl;
        // drop the shared "type.googleapis.com/google.crypto." prefix (34 characters)
        if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
          // The substring starts right after the prefix; for example,
          // "type.googleapis.com/google.crypto.tink.AesGcmSivKey" becomes "tink.AesGcmSivKey". A
          // URL without that exact prefix is kept whole.
          typeUrl = typeUrl.substring(34);
        }
        String outputPrefixName = names.EnumNames.keyPrefixName(key.outputPrefixType);
        // The list is fetched again on each iteration and checked for null, so adding an entry
        // fails in the same way as the other setters once the builder has been built.
        ArrayList list = keysetBuilder.entries;
        if (list == null) {
          throw new IllegalStateException("addEntry cannot be called after build()");
        }
        list.add(new KeysetInfoEntry(keyStatus, keyId, typeUrl, outputPrefixName));
      }
    }

    // A keyset without a primary leaves primaryKeyId at whatever value the builder starts with
    // rather than failing.
    KeyEntry primaryKey = keySet.primary;
    if (primaryKey != null) {
      int primaryKeyId = primaryKey.keyId;
      if (keysetBuilder.entries == null) {
        throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
      }
      keysetBuilder.primaryKeyId = primaryKeyId;
    }

    // Checked exceptions from build() are rethrown unchecked, so callers do not need to declare
    // GeneralSecurityException.
    try {
      return keysetBuilder.build();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Object getDefaultTemplate() {
    return FlagSource.INSTANCE.flags().value();
  }

  @Override
  public model.CryptoKey parseAesGcmSivKeyParameters(KeyData proto) throws GeneralSecurityException {
    // A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException, so
    // callers catching only the checked type will not intercept it.
    if (!((ProtoKeyData) proto).typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
      throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
    } else {
      try {
        // Parsing uses the empty registry, so the payload is read without any registered
        // extensions.
        AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom(((ProtoKeyData) proto).value, ProtoRegistry.EMPTY);
        // Any nonzero version is rejected before the key bytes are examined.
        if (keyProto.getVersion() != 0) {
          throw new GeneralSecurityException("Only version 0 keys are accepted");
        } else {
          int keySize = keyProto.getKeyValue().size();
          // Only 16-byte and 32-byte keys pass; for example, a 24-byte key reaches the else branch
          // and produces the message "Invalid key size 24; only 16-byte and 32-byte AES keys are
          // supported".
          if (keySize == 16 || keySize == 32) {
            Integer keySizeBytes = Integer.valueOf(keySize);
            int outputPrefixType = ((ProtoKeyData) proto).outputPrefixType;
            AesGcmSivVariant variant;
            // The prefix type is mapped through its ordinal: 1 gives TINK, 2 and 4 both give
            // CRUNCHY, 3 gives NO_PREFIX, and 0 or any other ordinal throws. Because every path
            // either assigns variant or throws, variant is definitely assigned after the switch.
            switch (EnumOrdinals.ordinal(outputPrefixType)) {
              case 0:
              default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " +
                  names.EnumNames.outputPrefixTypeName(outputPrefixType));
              case 1:
                variant = AesGcmSivVariant.TINK;
                break;
              case 2:
              case 4:
                variant = AesGcmSivVariant.CRUNCHY;
                break;
              case 3:
                variant = AesGcmSivVariant.NO_PREFIX;
            }

            if (keySizeBytes == null) {
              throw new GeneralSecurityException("Key size is not set");
            } else {
              // The parameters combine the validated length and the chosen variant; the builder
              // also receives the raw key bytes and the id requirement taken unchanged from the
              // input.
              AesGcmSivParams parameters = new AesGcmSivParams(keySizeBytes, variant);
              AesGcmSivKeyBuilder builder = new AesGcmSivKeyBuilder();
              builder.parameters = parameters;
              builder.keyBytes = SecretKeyBytes.copyOf(keyProto.getKeyValue().toByteArray());
              builder.idRequirement = ((ProtoKeyData) proto).idRequirement;
              return builder.build();
            }
          } else {
            // InvalidAlgorithmParameterException is a GeneralSecurityException, so a bad length is
            // reported through the method's declared checked type.
            throw new InvalidAlgorithmParameterException(
              String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(keySize)}));
          }
        }
      } catch (ProtoParseException e) {
        // A malformed payload is reported with a fixed message that does not include the
        // underlying ProtoParseException.
        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
      }
    }
  }

  /**
   * Maps each value from 0 to 13 to the next integer and everything else to 0; for example, 5
   * gives 6, 13 gives 14, and both 14 and -1 give 0.
   */
  public static int shiftIndex(int index){
      switch(index) {
          case 0: index = 1; return index;
          case 1: index = 2; return index;
          case 2: index = 3; return index;
          case 3: index = 4; return index;
          case 4: index = 5; return index;
          case 5: index = 6; return index;
          case 6: index = 7; return index;
          case 7: index = 8; return index;
          case 8: index = 9; return index;
          case 9: index = 10; return index;
          case 10: index = 11; return index;
          case 11: index = 12; return index;
          case 12: index = 13; return index;
          case 13: index = 14; return index;
          default: index = 0;
          return index;
      }
  }

  /**
   * Returns a name for each code from 2 to 6; every other code, including 0 and 1, returns
   * "UNRECOGNIZED".
   */
  public static String kemAlgorithmName(int enumValue) {
    switch (enumValue) {
      case 2:
        return "KEM_UNKNOWN";
      case 3:
        return "DHKEM_X25519_HKDF_SHA256";
      case 4:
        return "DHKEM_P256_HKDF_SHA256";
      case 5:
        return "DHKEM_P384_HKDF_SHA384";
      case 6:
        return "DHKEM_P521_HKDF_SHA512";
      default:
        return "UNRECOGNIZED";
    }
  }

  /**
   * Casts the result to ResultListener and calls onResult(); any other type throws
   * ClassCastException, and null throws NullPointerException.
   */
  @Override
  public void processResult(Object result) {
    ((ResultListener) result).onResult();
  }
}
