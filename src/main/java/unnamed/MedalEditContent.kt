/*
 * Builds the medal-name editing screen as a composable body that takes the scaffold's inner
 * padding. It gets a VipNameViewModel from the current ViewModelStoreOwner and reads its
 * medalInfo, showLoading flag and vipName. The screen is a column of rows: a pending-approval
 * notice, the current medal, the medal name with an edit icon, the remaining edit count, and a
 * rules box. Each row is built the same way: open groups, create or reuse a layout node, set
 * measure policy, density, layout direction and view configuration, compose the children, then
 * close everything in reverse. The edit icon and the input dialog meet through the view model: the
 * icon sets showLoading to true, which is the condition this code checks to show the dialog, and
 * the dialog's callbacks submit, filter or reset the name.
 */
package unnamed

import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Singleton used as a three-argument function (padding, composer, change bits) so that
 * MedalEditScreenHolder can wrap it in a composable lambda.
 */
object MedalEditContent :
    Function3<PaddingValuesSpec, Composer, Int, Unit> {
    /**
     * Either skips the whole screen or emits all of it, depending on the change bits and whether
     * the composer is skipping. When it emits, every start call it makes is matched by an end call
     * before it returns, so any new child must keep that balance.
     */
    override fun invoke(innerPadding: PaddingValuesSpec, composer: Composer, changed: Int) {
        // Masks the shared static SelsaVex down to the bits in 0xE; every callback below repeats
        // this step, so all of them write the same static value.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // When the caller's bits under 0xE are all zero, it asks the composer about the padding: a
        // changed padding ORs in 4, an unchanged one ORs in 2. Otherwise changed is used as given.
        // Example: changed = 0 with an unchanged padding gives dirty = 2.
        val dirty = if ((changed and 0xE) == 0) {
            (if (composer.changed(innerPadding)) 4 else 2) or changed
        } else {
            changed
        }
        // Example: dirty = 18 gives 18 and 0x5B = 18, so a skipping composer skips the whole body.
        // dirty = 2 gives 2 and dirty = 4 gives 0, so neither matches and the body runs.
        if ((dirty and 0x5B) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start is only issued while tracing is active, and it is paired with the
            // traceEventEnd check at the end of this same branch.
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventStart(
                    -1032327762,
                    changed,
                    -1,
                    "selraren.greater.presponse.overwrite.dynmc.ComposableSingletons\$XvideoplayerconfigurationKt.lambda-1.<anonymous> (Xvideoplayerconfiguration.kt:44)",
                )
            }
            val baseModifier = Modifier.Companion
            // Outer column modifier: starts from the scaffold's inner padding, fills the full
            // width and height, then adds 8dp in the top padding slot.
            val padding =
                PaddingModifiers.paddingEachDefault(
                    SizeModifiers.fillMaxHeightDefault(
                        SizeModifiers.fillMaxWidthDefault(
                            PaddingModifiers.paddingValues(baseModifier, innerPadding),
                            0.0f,
                            1,
                            null,
                        ),
                        0.0f,
                        1,
                        null,
                    ),
                    0.0f,
                    DpValues.of(8f),
                    0.0f,
                    0.0f,
                    13,
                    null,
                )

            // Outer column
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val topArrangement = arrangement.top
            val alignment = Alignment.Companion
            // Children are stacked from the top and aligned to the start edge.
            val columnMeasurePolicy =
                ColumnPolicies.columnMeasurePolicy(topArrangement, alignment.start, composer, 0)

            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // here, then written onto the new node by the updater calls below.
            val densityValue = composer.consume(CompositionLocals.localDensity())
            val layoutDirectionValue = composer.consume(CompositionLocals.localLayoutDirection())
            val viewConfigurationValue = composer.consume(CompositionLocals.localViewConfiguration())
            val layoutNodeContextValue = UiNode.Companion
            val layoutNodeConstructorValue = layoutNodeContextValue.nodeFactory()
            val layoutValue = LayoutMaterializer.materializerOf(padding)

            // Without an Applier the composer cannot build layout nodes, so this fails through
            // invalidApplier before any node is touched.
            if (composer.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()

            // On first insertion a node is created from the factory; on later compositions the
            // existing node is reused, so its identity stays stable across recompositions.
            if (composer.inserting) {
                composer.createNode(layoutNodeConstructorValue)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val currentComposerValue = Updater.of(composer)

            // Writes the measure policy and density, and then the layout direction, onto the
            // current node.
            Updater.set(
                currentComposerValue,
                layoutDirectionValue,
                LayoutHelpers.setPolicyAndDensity(
                    layoutNodeContextValue,
                    currentComposerValue,
                    columnMeasurePolicy,
                    currentComposerValue,
                    densityValue,
                ),
            )
            // Applies the materialized modifier and view configuration, then opens the content
            // scope; everything up to the matching end calls becomes a child of this column.
            LayoutHelpers.composeContent(
                0,
                layoutValue,
                LayoutHelpers.setViewConfiguration(
                    layoutNodeContextValue,
                    currentComposerValue,
                    viewConfigurationValue,
                    composer,
                    composer,
                ),
                composer,
                2058660585,
            )

            composer.startReplaceableGroup(1729797275)
            // Throws IllegalStateException when no owner is provided, so this screen must be
            // hosted under a ViewModelStoreOwner.
            val mutableState =
                LocalViewModelOwner.current(composer, 6)
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            // Owners that supply default creation extras pass them through; any other owner gets
            // the empty extras.
            val extras =
                if (mutableState is HasDefaultViewModelProviderFactory) {
                    mutableState.getDefaultViewModelCreationExtras()
                } else {
                    ViewModelExtras.Empty
                }
            // Looks up a VipNameViewModel for that owner and those extras; the callbacks below
            // close over this instance.
            val modifier =
                ViewModels.viewModel(
                    VipNameViewModel::class.java,
                    mutableState,
                    null,
                    null,
                    extras,
                    composer,
                    36936,
                    0,
                )
            composer.endReplaceableGroup()
            // The returned object is cast unchecked; a different type here would throw
            // ClassCastException.
            val currentComponent = modifier as VipNameViewModel
            val layoutCoordinates = currentComponent.medalInfo
            // Here showLoading serves only as the flag that shows the name input dialog: the edit
            // icon sets it true and both reset callbacks set it false.
            val selectedTabIndex = currentComponent.showLoading

            // Local copy of vipName, re-read on every recomposition. The dialog displays it and
            // the submit callback checks it, while the reset callbacks overwrite only this copy,
            // not the view model.
            var measuredModifier = currentComponent.vipName

            // This group is opened whether or not the dialog shows, so the group structure is the
            // same in both cases.
            composer.startReplaceableGroup(-1034971798)

            if (selectedTabIndex) {
                val handler = StringResources.string(R.string.iguana_medal_name, composer, 0)
                val placementValue = StringResources.string(R.string.iguana_kroom_medal_name_input, composer, 0)
                val alignmentLineType = StringResources.string(R.string.iguana_submit, composer, 0)

                // Maximum name length; it is passed to the dialog and also formatted into the
                // rules description further down.
                val onDugClickAnalytics = layoutCoordinates.vipNameMaxLen
                // Arguments: title, current text, hint, button label and max length, followed by
                // four callbacks in this order: submit, reset, text change, reset.
                InputDialogs.InputDialog(
                    handler,
                    measuredModifier,
                    placementValue,
                    alignmentLineType,
                    onDugClickAnalytics,
                    {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                        // Example: with vipName null or "" the submit shows iguana_word_empty and
                        // leaves showLoading unchanged; any other text calls editVipName2.
                        if (!measuredModifier.isNullOrEmpty()) {
                            currentComponent.editVipName2()
                        } else {
                            ToastHelper.show(MainApplication.getInstance(), R.string.iguana_word_empty)
                        }
                    },
                    {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                        // Hides the dialog and blanks the local copy, so a later submit in the
                        // same composition sees an empty name until vipName is re-read.
                        currentComponent.setShowLoading(false)
                        measuredModifier = ""
                    },
                    { newValue: String ->
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                        // Each edited text goes to filterVipName on the view model rather than to
                        // the local copy.
                        currentComponent.filterVipName(newValue)
                    },
                    {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                        // Same reset as the second callback: hide the dialog and blank the local
                        // copy.
                        currentComponent.setShowLoading(false)
                        measuredModifier = ""
                    },
                    composer,
                    0,
                    0,
                )
            }

            // Closes the dialog group, then opens the group for the approval notice; like the
            // dialog group, it exists in both branches.
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1034970507)

            // Pending approval notice
            val sequence = layoutCoordinates.approvalVipName
            // The notice is shown only while a name awaits approval; null and empty both hide it.
            if (!sequence.isNullOrEmpty()) {
                // Height wraps its content but is at least 30dp.
                val contentDescriptionValue =
                    SizeModifiers.heightInDefault(
                        SizeModifiers.wrapContentHeightDefault(baseModifier, null, false, 3, null),
                        DpValues.of(30f),
                        0.0f,
                        2,
                        null,
                    )

                val theme = Theme

                // Background is the theme's highlight colour at 0.1 alpha.
                val sl4Value =
                    Backgrounds.backgroundDefault(
                        contentDescriptionValue,
                        ColorValues.copyDefault(theme.colors(composer, 0).highlight(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null),
                        null,
                        2,
                        null,
                    )

                val hashCodeValue = Dimens.horizontalPadding()
                val visibilityValue = Dimens.horizontalPadding()
                val rowVerticalPadding = 5f
                // Horizontal padding from Dimens on both sides, 5dp top and bottom, then full
                // width.
                val mr1Value =
                    SizeModifiers.fillMaxWidthDefault(
                        PaddingModifiers.paddingEach(
                            sl4Value,
                            hashCodeValue,
                            DpValues.of(rowVerticalPadding),
                            visibilityValue,
                            DpValues.of(rowVerticalPadding),
                        ),
                        0.0f,
                        1,
                        null,
                    )

                val rowAlignment = alignment.centerVertically
                val rowArrangement = arrangement.center
                composer.startReplaceableGroup(693286680)
                // The single line of text is centred in both directions.
                val rowMeasurePolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 54)

                // One helper call opens the group and reads density, taking the place of the
                // separate start and consume steps used by the other layouts; its result is cast
                // to Density.
                val idVersionValue = LayoutHelpers.startGroupAndConsumeDensity(composer, -1323940314) as Density
                val textStyleValue = composer.consume(CompositionLocals.localLayoutDirection())
                val drawerTapEnableValue = composer.consume(CompositionLocals.localViewConfiguration())
                val tr4Value = layoutNodeContextValue.nodeFactory()
                val rowMeasurePolicyValue = LayoutMaterializer.materializerOf(mr1Value)

                if (composer.applier !is Applier<*>) {
                    ComposeErrors.invalidApplier()
                }

                composer.startReusableNode()

                if (composer.inserting) {
                    composer.createNode(tr4Value)
                } else {
                    composer.useNode()
                }

                composer.disableReusing()
                val styleValue = Updater.of(composer)

                Updater.set(
                    styleValue,
                    textStyleValue,
                    LayoutHelpers.setPolicyAndDensity(
                        layoutNodeContextValue,
                        styleValue,
                        rowMeasurePolicy,
                        styleValue,
                        idVersionValue,
                    ),
                )
                LayoutHelpers.composeContent(
                    0,
                    rowMeasurePolicyValue,
                    LayoutHelpers.setViewConfiguration(
                        layoutNodeContextValue,
                        styleValue,
                        drawerTapEnableValue,
                        composer,
                        composer,
                    ),
                    composer,
                    2058660585,
                )

                // orEmpty() guards the format argument, although this branch is only reached with
                // a non-empty name.
                val formatArgs = arrayOf<Any>(layoutCoordinates.approvalVipName.orEmpty())
                val revisingText =
                    StringResources.formattedString(
                        R.string.iguana_membership_revising,
                        formatArgs,
                        composer,
                        64,
                    )
                val bgModifierValue = AppColors.labelColor()
                val bgStyleValue = TextStyles.caption(theme.typography(composer, 0))
                Texts.Text(
                    revisingText,
                    null,
                    bgModifierValue,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bgStyleValue,
                    composer,
                    384,
                    0,
                    65530,
                )
                // Closes the notice row in reverse order of opening: content group, node, then its
                // two groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }

            // Closes the notice group opened before the condition, so the group count is the same
            // whether or not the notice was shown.
            composer.endReplaceableGroup()

            // Medal row
            val rowHeight = 52f
            // Shared row shape: 52dp tall with Dimens horizontal padding at the start and end; the
            // next two rows build the same modifier.
            val rayStringValue =
                PaddingModifiers.paddingEachDefault(
                    SizeModifiers.height(baseModifier, DpValues.of(rowHeight)),
                    Dimens.horizontalPadding(),
                    0.0f,
                    Dimens.horizontalPadding(),
                    0.0f,
                    10,
                    null,
                )

            val accountNameValue = alignment.centerVertically

            composer.startReplaceableGroup(693286680)
            // Children run from the start edge and are centred vertically.
            val userInfoValue = RowPolicies.rowMeasurePolicy(arrangement.start, accountNameValue, composer, 48)

            composer.startReplaceableGroup(-1323940314)
            val sourcePadding = composer.consume(CompositionLocals.localDensity())
            val id = composer.consume(CompositionLocals.localLayoutDirection())
            val viewConstraints = composer.consume(CompositionLocals.localViewConfiguration())
            val height = layoutNodeContextValue.nodeFactory()
            val id1 = LayoutMaterializer.materializerOf(rayStringValue)

            if (composer.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(height)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val idVersion = Updater.of(composer)

            Updater.set(
                idVersion,
                id,
                LayoutHelpers.setPolicyAndDensity(layoutNodeContextValue, idVersion, userInfoValue, idVersion, sourcePadding),
            )
            LayoutHelpers.composeContent(
                0,
                id1,
                LayoutHelpers.setViewConfiguration(layoutNodeContextValue, idVersion, viewConstraints, composer, composer),
                composer,
                2058660585,
            )

            // Label for the medal row, drawn with the label colour and body style.
            val menuLabelId = StringResources.string(R.string.iguana_kroom_membership_medal, composer, 0)
            val sequencePolicyKey = AppColors.labelColor()
            val theme = Theme
            val styleState = TextStyles.body(theme.typography(composer, 0))
            Texts.Text(
                menuLabelId,
                null,
                sequencePolicyKey,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                styleState,
                composer,
                384,
                0,
                65530,
            )
            // The embedded view is 15dp tall and as wide as its content.
            val iconProvider =
                SizeModifiers.wrapContentWidthDefault(
                    SizeModifiers.height(baseModifier, DpValues.of(15f)),
                    null,
                    false,
                    3,
                    null,
                )

            // Inflates MembershipUserItemBinding as an Android view inside the row; the third
            // argument fills its secondaryView from medalInfo.
            ViewBindings.AndroidViewBinding(
                MembershipUserItemBinding::inflate,
                iconProvider,
                {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

                    val binding: TextView = it.secondaryView
                    // A null vipMedalInfo gives null text and passes a null style to
                    // applyMedalStyle.
                    binding.text = layoutCoordinates.vipMedalInfo?.name
                    ViewUtils.applyMedalStyle(layoutCoordinates.vipMedalInfo?.medalStyle, it.secondaryView)
                },
                composer,
                48,
                0,
            )

            // Closes the medal row: content group, node, then its two groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Medal name row
            val paddingValueFill =
                PaddingModifiers.paddingEachDefault(
                    SizeModifiers.height(baseModifier, DpValues.of(rowHeight)),
                    Dimens.horizontalPadding(),
                    0.0f,
                    Dimens.horizontalPadding(),
                    0.0f,
                    10,
                    null,
                )

            val context = alignment.centerVertically

            composer.startReplaceableGroup(693286680)
            // Same start arrangement and vertical centring as the medal row.
            val nameRowPolicy = RowPolicies.rowMeasurePolicy(arrangement.start, context, composer, 48)

            composer.startReplaceableGroup(-1323940314)
            val kClass = composer.consume(CompositionLocals.localDensity())
            val style = composer.consume(CompositionLocals.localLayoutDirection())
            val notStyle = composer.consume(CompositionLocals.localViewConfiguration())
            val visibilityScale = layoutNodeContextValue.nodeFactory()
            val chip = LayoutMaterializer.materializerOf(paddingValueFill)

            if (composer.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(visibilityScale)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val bars = Updater.of(composer)

            Updater.set(
                bars,
                style,
                LayoutHelpers.setPolicyAndDensity(layoutNodeContextValue, bars, nameRowPolicy, bars, kClass),
            )
            LayoutHelpers.composeContent(
                0,
                chip,
                LayoutHelpers.setViewConfiguration(layoutNodeContextValue, bars, notStyle, composer, composer),
                composer,
                2058660585,
            )

            // Label for the name row.
            val dp = StringResources.string(R.string.iguana_kroom_membership_medal_name, composer, 0)
            val formatter = AppColors.labelColor()
            val bgWidth = TextStyles.body(theme.typography(composer, 0))
            Texts.Text(
                dp,
                null,
                formatter,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                bgWidth,
                composer,
                384,
                0,
                65530,
            )

            // Empty text when vipMedalInfo or its name is null.
            val style3 = layoutCoordinates.vipMedalInfo?.name.orEmpty()
            val effectValue = theme.colors(composer, 0).secondaryText()

            val localDensity = TextStyles.body(theme.typography(composer, 0))
            val userNameTextSize = Overflow.Companion.ellipsis()

            // The name is capped at 200dp wide and ends in an ellipsis when longer.
            Texts.Text(
                style3,
                SizeModifiers.widthInDefault(baseModifier, 0.0f, DpValues.of(200f), 1, null),
                effectValue,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                userNameTextSize,
                false,
                0,
                0,
                null,
                localDensity,
                composer,
                48,
                48,
                63480,
            )

            // Edit icon, only while no name is pending approval
            composer.startReplaceableGroup(-1034967458)
            val sequence2 = layoutCoordinates.approvalVipName
            // Opposite of the notice condition, so exactly one of the approval notice and the edit
            // icon is ever shown.
            if (sequence2.isNullOrEmpty()) {
                val painterState = PainterResources.painter(R.drawable.iguana_icon_edit, composer, 0)

                // 10dp of spacing in the start slot, then a 16dp square.
                val end =
                    SizeModifiers.size(
                        PaddingModifiers.paddingEachDefault(baseModifier, DpValues.of(10f), 0.0f, 0.0f, 0.0f, 14, null),
                        DpValues.of(16f),
                    )

                val onDugClick =
                    Clickables.clickableDefault(
                        end,
                        false,
                        null,
                        null,
                        {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                            // Example: with editNum = 0 it shows iguana_no_editable_times; with
                            // editNum = 1 it sets showLoading, which makes the dialog branch
                            // render.
                            if (layoutCoordinates.editNum > 0) {
                                currentComponent.setShowLoading(true)
                            } else {
                                ToastHelper.show(MainApplication.getInstance(), R.string.iguana_no_editable_times)
                            }
                        },
                        7,
                        null,
                    )

                // The icon has an empty content description; the click modifier carries the
                // behaviour.
                Images.Image(painterState, "", onDugClick, null, null, 0.0f, null, composer, 56, 120)
            }

            // Closes the icon group first, then the name row's content group, its node and its two
            // groups; this order mirrors the opening order.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Remaining edits row
            val scrollToBottomPaddingValue =
                PaddingModifiers.paddingEachDefault(
                    SizeModifiers.height(baseModifier, DpValues.of(rowHeight)),
                    Dimens.horizontalPadding(),
                    0.0f,
                    Dimens.horizontalPadding(),
                    0.0f,
                    10,
                    null,
                )

            val contentDescription = alignment.centerVertically

            composer.startReplaceableGroup(693286680)
            // Same row policy as the two rows above.
            val chipScale = RowPolicies.rowMeasurePolicy(arrangement.start, contentDescription, composer, 48)

            composer.startReplaceableGroup(-1323940314)
            val hashCodeScale = composer.consume(CompositionLocals.localDensity())
            val chipPadding = composer.consume(CompositionLocals.localLayoutDirection())
            val paddingValue = composer.consume(CompositionLocals.localViewConfiguration())
            val tabsValue = layoutNodeContextValue.nodeFactory()
            val gamelistImageBaseUrl = LayoutMaterializer.materializerOf(scrollToBottomPaddingValue)

            if (composer.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(tabsValue)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val selected = Updater.of(composer)

            Updater.set(
                selected,
                chipPadding,
                LayoutHelpers.setPolicyAndDensity(layoutNodeContextValue, selected, chipScale, selected, hashCodeScale),
            )
            LayoutHelpers.composeContent(
                0,
                gamelistImageBaseUrl,
                LayoutHelpers.setViewConfiguration(layoutNodeContextValue, selected, paddingValue, composer, composer),
                composer,
                2058660585,
            )

            // Label for the remaining edit count.
            val rrq = StringResources.string(R.string.iguana_remaining_editable_times, composer, 0)
            val query = AppColors.labelColor()
            val rrr = TextStyles.body(theme.typography(composer, 0))
            Texts.Text(
                rrq,
                null,
                query,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                rrr,
                composer,
                384,
                0,
                65530,
            )

            // editNum is shown as a plain decimal string in the secondary text colour.
            Texts.Text(
                layoutCoordinates.editNum.toString(),
                null,
                theme.colors(composer, 0).secondaryText(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.body(theme.typography(composer, 0)),
                composer,
                0,
                0,
                65530,
            )

            // Closes the remaining-edits row: content group, node, then its two groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Modification rules box
            val rulesPadding = 10f
            val coordinate = DpValues.of(rulesPadding)

            // Rules box modifier: Dimens horizontal padding at the start and end and 10dp on top,
            // a panel-colour background at 0.1 alpha in the theme's medium shape, wrapped height,
            // then 10dp inner padding on every side.
            val horizontalPaddingCoordinate =
                PaddingModifiers.paddingAll(
                    SizeModifiers.wrapContentHeightDefault(
                        Backgrounds.background(
                            PaddingModifiers.paddingEachDefault(
                                baseModifier,
                                Dimens.horizontalPadding(),
                                coordinate,
                                Dimens.horizontalPadding(),
                                0.0f,
                                8,
                                null,
                            ),
                            ColorValues.copyDefault(AppColors.panelColor(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null),
                            theme.shapes(composer, 0).medium(),
                        ),
                        null,
                        false,
                        3,
                        null,
                    ),
                    DpValues.of(rulesPadding),
                )

            composer.startReplaceableGroup(-483455358)
            // Inner column: children stacked from the top and aligned to the start edge.
            val horizontalPaddingRule =
                ColumnPolicies.columnMeasurePolicy(arrangement.top, alignment.start, composer, 0)

            composer.startReplaceableGroup(-1323940314)
            val checkVisibility = composer.consume(CompositionLocals.localDensity())
            val verticalPadding = composer.consume(CompositionLocals.localLayoutDirection())
            val verticalPaddingRule = composer.consume(CompositionLocals.localViewConfiguration())
            val horizontalPaddingValue = layoutNodeContextValue.nodeFactory()
            val horizontalPaddingCoordinateValue = LayoutMaterializer.materializerOf(horizontalPaddingCoordinate)

            if (composer.applier !is Applier<*>) {
                ComposeErrors.invalidApplier()
            }

            composer.startReusableNode()

            if (composer.inserting) {
                composer.createNode(horizontalPaddingValue)
            } else {
                composer.useNode()
            }

            composer.disableReusing()
            val ruleHorizontalPaddingRule = Updater.of(composer)

            Updater.set(
                ruleHorizontalPaddingRule,
                verticalPadding,
                LayoutHelpers.setPolicyAndDensity(
                    layoutNodeContextValue,
                    ruleHorizontalPaddingRule,
                    horizontalPaddingRule,
                    ruleHorizontalPaddingRule,
                    checkVisibility,
                ),
            )
            LayoutHelpers.composeContent(
                0,
                horizontalPaddingCoordinateValue,
                LayoutHelpers.setViewConfiguration(
                    layoutNodeContextValue,
                    ruleHorizontalPaddingRule,
                    verticalPaddingRule,
                    composer,
                    composer,
                ),
                composer,
                2058660585,
            )

            // Heading of the rules box.
            val innerPaddingCoordinate =
                StringResources.string(R.string.iguana_medal_name_modification_rules, composer, 0)
            val roundedCornerToken = AppColors.labelColor()
            val horizontalPaddingCornerToken = TextStyles.body(theme.typography(composer, 0))
            Texts.Text(
                innerPaddingCoordinate,
                null,
                roundedCornerToken,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                horizontalPaddingCornerToken,
                composer,
                384,
                0,
                65530,
            )

            // Puts 5dp in the top padding slot to separate the description from the heading.
            val horizontalPaddingSelectedCornerToken =
                PaddingModifiers.paddingEachDefault(baseModifier, 0.0f, DpValues.of(5f), 0.0f, 0.0f, 13, null)

            // The description is formatted with vipNameMaxLen, so it shows the same limit the
            // dialog enforces.
            Texts.Text(
                StringResources.formattedString(
                    R.string.iguana_medal_name_modification_rules_desc,
                    arrayOf<Any>(layoutCoordinates.vipNameMaxLen),
                    composer,
                    64,
                ),
                horizontalPaddingSelectedCornerToken,
                theme.colors(composer, 0).secondaryText(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.body(theme.typography(composer, 0)),
                composer,
                48,
                0,
                65528,
            )

            // The first four calls close the rules box; the last four close the outer column
            // opened at the top. Reordering them or dropping any one unbalances the composer's
            // groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Matches the earlier conditional trace start.
            if (ComposeTrace.isTraceInProgress()) {
                ComposeTrace.traceEventEnd()
            }
        }
    }
}
