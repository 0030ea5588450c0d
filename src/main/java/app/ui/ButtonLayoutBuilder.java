/*
 * Works out which action buttons to show for a ticket and collects header label strings along the
 * way. Each button is an IntTriple of a string resource, a drawable resource and a third integer.
 * The public entry points store the ticket in currentItem, pick a row (the state) and a column
 * (the type), and call buildButtons. buildButtons reallocates buttonMatrix, fills only the
 * [state][type] cell through a switch on state and then on type, and returns that cell. buttonsAt
 * reads back from whichever matrix the latest build left, and getActionLabels exposes the label
 * list that builds keep adding to. A static block also computes two public strings by shifting
 * code points.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * One instance holds mutable state that every build call changes: currentItem, buttonMatrix and
 * actionLabels. Each call to buttonsForTransaction, buttonsForState or buttonsForSearch replaces
 * the ticket and the matrix, so a later buttonsAt reflects only the most recent build. Labels, by
 * contrast, are appended on each build and are not removed by any method here.
 */
public class ButtonLayoutBuilder {

    /**
     * Set once, when the class is initialised, by the first loop of the static block below;
     * secondDecodedValue comes from the second loop in the same way.
     */
    public static final String firstDecodedValue;
    public static final String secondDecodedValue;

    static {
        // The key is the result of RandomSource.nextInt() XOR a constant, and the cast to short
        // keeps only its low 16 bits. It stays fixed for the whole loop; only the position term
        // below changes per code point.
        short firstKey = (short) (RandomSource.nextInt() ^ 0xffffebc4);
        // The array is sized by the source's char count, which is never smaller than its code
        // point count, so it always has room. firstCount then records how many slots were actually
        // filled.
        int[] firstCodePoints = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstCount = 0;
        // The loop takes code points one at a time from the reader, so a supplementary character
        // counts as one step even though it occupies two chars.
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            // The codec is chosen per code point, so characters from different ranges can each be
            // shifted within their own index space.
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point's index is moved down by the key plus its position. Position 0 is
            // shifted by firstKey, position 1 by firstKey + 1, and so on, so repeated characters
            // do not map to the same output.
            firstCodePoints[firstCount] = codec.fromIndex(codec.toIndex(codePoint) - (firstKey + firstCount));
            firstCount++;
        }
        // Only the first firstCount entries are turned into the string, because the array may be
        // longer than the number of code points read.
        firstDecodedValue = new String(firstCodePoints, 0, firstCount);

        // The second key follows the same pattern as the first but uses a different constant. It
        // is again truncated to 16 bits.
        short secondKey = (short) (RandomSource.nextInt() ^ 0xfffff433);
        int[] secondCodePoints = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondCount = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // This loop shifts in the opposite direction to the first. It adds twice the key plus
            // the position to the codec index, where the first loop subtracted the key plus the
            // position.
            secondCodePoints[secondCount] = codec.fromIndex(secondKey + secondKey + secondCount + codec.toIndex(codePoint));
            secondCount++;
        }
        // The string is built from the filled prefix only, just as for firstDecodedValue.
        secondDecodedValue = new String(secondCodePoints, 0, secondCount);
    }

    /**
     * Column keys for buttonMatrix. Each one is matched in the inner switches of buildButtons and
     * stored as a value in typeIndex. Each constant equals the number in its name, and there is no
     * constant for column 9.
     */
    private static final int slot0 = 0;
    private static final int slot1 = 1;
    private static final int slot2 = 2;
    private static final int slot3 = 3;
    private static final int slot4 = 4;
    private static final int slot5 = 5;
    private static final int slot6 = 6;
    private static final int slot7 = 7;
    private static final int slot8 = 8;
    private static final int slot10 = 10;
    private static final int slot11 = 11;
    private static final int slot12 = 12;

    /**
     * Row keys matched by the outer switch of buildButtons. Each constant equals the number in its
     * name. A state value with no matching case builds no buttons, so its cell stays null.
     */
    private static final int type0 = 0;
    private static final int type1 = 1;
    private static final int type2 = 2;
    private static final int type3 = 3;
    private static final int type4 = 4;
    private static final int type5 = 5;
    private static final int type6 = 6;
    private static final int type7 = 7;
    private static final int type8 = 8;
    private static final int type9 = 9;
    private static final int type10 = 10;
    private static final int type11 = 11;
    private static final int type12 = 12;
    private static final int type13 = 13;
    private static final int type14 = 14;
    private static final int type15 = 15;
    private static final int type16 = 16;
    private static final int type17 = 17;
    private static final int type18 = 18;
    private static final int type19 = 19;
    private static final int type20 = 20;
    private static final int type21 = 21;
    private static final int type22 = 22;
    private static final int type23 = 23;
    private static final int type24 = 24;
    private static final int type25 = 25;
    private static final int type29 = 29;
    private static final int type30 = 30;
    private static final int type32 = 32;
    private static final int type33 = 33;
    private static final int type34 = 34;
    private static final int type35 = 35;
    private static final int type40 = 40;
    private static final int type42 = 42;
    private static final int type43 = 43;

    // The buttonMatrix column of each ticket status, as the activity list and details show the statuses: 1 sent,
    // 2 received, 3 pending, 4/7/10 not completed, 5 in progress, 9 for the helpdesk, 13 to confirm, 15 awaiting
    // delivery; -1: no buttons.
    private int[] typeIndex = new int[]{-1, slot0, slot1, slot2, slot3, slot8, -1, slot4, -1, slot6, slot5, -1, -1, slot7, -1, slot10};

    /**
     * Reallocated by every buildButtons call with dimensions [state + 1][type + 1]. Only the
     * requested cell is ever assigned, so every other cell of the current matrix is null.
     */
    private IntTriple[][][] buttonMatrix;

    /**
     * Written by each public builder before buildButtons runs. The switch branches read its
     * status, note, phone, email, contact id, refund flags and group flags.
     */
    private Ticket currentItem;

    /**
     * Button definitions created once in the constructor. The same instances are placed by
     * reference into matrix cells, so a cell holds shared objects rather than fresh ones.
     */
    private final IntTriple payAgainButton;
    private final IntTriple requestAgainButton;
    private final IntTriple buyAgainButton;
    private final IntTriple donateAgainButton;
    private final IntTriple viewTicketButton;
    private final IntTriple addContactButton;
    private final IntTriple requestPaymentButton;
    private final IntTriple splitCostButton;
    private final IntTriple shareButton;
    private final IntTriple helpdeskButton;
    private final IntTriple refundButton;
    private final IntTriple topUpAgainButton;
    private final IntTriple withdrawButton;
    private final IntTriple emailButton;
    private final IntTriple withdrawAgainButton;
    private final IntTriple topUpButton;
    private final IntTriple dismissButton;
    private final IntTriple settleRequestButton;
    private final IntTriple cancelPayButton;
    private final IntTriple payBackButton;
    private final IntTriple redeemButton;
    private final IntTriple remindButton;
    private final IntTriple deleteButton;
    private final IntTriple shareRequestButton;
    private final IntTriple cancelRequestButton;
    private final IntTriple deleteRequestButton;
    private final IntTriple closeGroupButton;
    private final IntTriple inviteButton;
    private final IntTriple confirmButton;
    private final IntTriple sharePaymentButton;

    /**
     * Each triple is (string resource, drawable resource, integer). Several buttons share a
     * drawable or a third value: pay again and donate again both use 110, pay back and redeem both
     * use 170, and the three cancel-style buttons for request, delete-request and close-group all
     * use 285 with the same cancel icon.
     */
    public ButtonLayoutBuilder() {
        this.payAgainButton = new IntTriple(R.string.fst_icn_pay_again, R.drawable.icn_fst_pay_again, 110);
        this.requestAgainButton = new IntTriple(R.string.fst_icn_request_again, R.drawable.icn_fst_pay_again, 350);
        this.buyAgainButton = new IntTriple(R.string.fst_icn_buy_again, R.drawable.icn_fst_pay_again, 340);
        this.donateAgainButton = new IntTriple(R.string.fst_icn_donate_again, R.drawable.icn_fst_pay_again, 110);
        this.viewTicketButton = new IntTriple(R.string.fst_icn_view_ticket, R.drawable.viewticket_icn, 320);
        this.addContactButton = new IntTriple(R.string.fst_icn_add_contact, R.drawable.icn_sel_add_contact, 140);
        this.requestPaymentButton = new IntTriple(R.string.fst_icn_request_payment, R.drawable.icn_fst_request_payment, 150);
        this.splitCostButton = new IntTriple(R.string.fst_icn_split_cost, R.drawable.icn_sel_split_cost, 160);
        this.shareButton = new IntTriple(R.string.fst_icn_share, R.drawable.icn_fst_share, 300);
        this.helpdeskButton = new IntTriple(R.string.fst_icn_call_helpdesk, R.drawable.icn_call_helpdesk, 125);
        this.refundButton = new IntTriple(R.string.fst_icn_refund, R.drawable.icn_btn_refund, 250);
        this.topUpAgainButton = new IntTriple(R.string.fst_icn_top_up_again, R.drawable.icn_activity_topup, 190);
        this.withdrawButton = new IntTriple(R.string.fst_icn_withdraw, R.drawable.icn_activity_withdraw, 200);
        this.emailButton = new IntTriple(R.string.fst_icn_email, R.drawable.icn_btn_invite, 180);
        this.withdrawAgainButton = new IntTriple(R.string.fst_icn_withdraw_again, R.drawable.icn_activity_withdraw, 205);
        this.topUpButton = new IntTriple(R.string.fst_icn_top_up, R.drawable.icn_activity_topup, 185);
        this.dismissButton = new IntTriple(R.string.fst_icn_dismiss, R.drawable.icn_sel_dismiss, 240);
        this.settleRequestButton = new IntTriple(R.string.fst_icn_settle_request, R.drawable.icn_btn_settle, 230);
        this.cancelPayButton = new IntTriple(R.string.fst_icn_cancel_pay, R.drawable.icn_fst_cancel, 280);
        this.payBackButton = new IntTriple(R.string.fst_icn_pay_back, R.drawable.icn_fst_pay_back, 170);
        this.redeemButton = new IntTriple(R.string.fst_icn_redeem, R.drawable.icn_fst_pay_back, 170);
        this.remindButton = new IntTriple(R.string.fst_icn_remind, R.drawable.icn_btn_remind, 210);
        this.deleteButton = new IntTriple(R.string.fst_icn_delete, R.drawable.icn_btn_delete, 220);
        this.shareRequestButton = new IntTriple(R.string.fst_icn_share_request, R.drawable.icn_fst_share, 360);
        this.cancelRequestButton = new IntTriple(R.string.fst_icn_cancel_req, R.drawable.icn_fst_cancel, 285);
        this.deleteRequestButton = new IntTriple(R.string.fst_icn_delete_req, R.drawable.icn_fst_cancel, 285);
        this.closeGroupButton = new IntTriple(R.string.close_group, R.drawable.icn_fst_cancel, 285);
        this.inviteButton = new IntTriple(R.string.fst_icn_invite, R.drawable.icn_btn_invite, 310);
        this.confirmButton = new IntTriple(R.string.fst_icn_confirm, R.drawable.confirm_icn, 330);
        this.sharePaymentButton = new IntTriple(R.string.fst_icn_share_payment, R.drawable.icn_fst_share, 370);
    }

    // Builds the buttons for the given state and slot; header labels are collected as a side effect.
    private IntTriple[] buildButtons(int state, int type) {
        // The +1 on each dimension makes [state][type] a valid index. For example, state 25 with
        // type 7 allocates 26 rows of 8 null cells each. A negative state or type makes the
        // allocation throw NegativeArraySizeException.
        this.buttonMatrix = new IntTriple[(state + 1)][(type + 1)][];
        // Both labels are computed on every call, before the switch, even when the chosen branch
        // adds neither of them. Branches that add labels always add primaryLabel first.
        String secondaryLabel = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x71c), (short) (SeedGenerator2.nextInt() ^ 0x1a29));
        String primaryLabel = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa1e0), (short) (RandomSource.nextInt() ^ 0xffffee66));

        // There is no default branch. A state without a case leaves the cell null, and a type with
        // no inner case does the same within a matched state.
        switch (state) {
            // State 35 offers only the helpdesk button, and only in column 6. It never adds
            // labels.
            case type35: {
                if (type == slot6) {
                    buttonMatrix[state][type] = new IntTriple[1];
                    buttonMatrix[state][type][0] = helpdeskButton;
                }
                break;
            }
            // States 0 and 43 share this branch, which is the one used by buttonsForTransaction
            // and buttonsForSearch since both pass row 0.
            case type0:
            case type43: {
                // The group flag is read before any null check on currentItem, so this branch
                // expects a ticket to be set.
                boolean isGroupSettlementRequest = currentItem.isGroupRequest();

                // matchValue is the result of StringDecryptor.decryptMask, which this branch
                // compares against the ticket's trimmed note, ignoring case. The comparison
                // decides between remind and share, between delete and cancel, and whether pay
                // back appears.
                String matchValue = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffd6e0), (short) (SeedGenerator.seedInt() ^ 0xffff8307));
                if (isGroupSettlementRequest) {

                    // Open groups get the column-specific buttons below. Closed groups get no
                    // buttons and only the two labels.
                    if (!currentItem.isGroupClosed()) {

                        switch (type) {
                            // In column 0 a ticket with status 3 gets no buttons, but the labels
                            // are still added because those two lines sit outside the status
                            // check.
                            case slot0: {
                                if (currentItem.getStatus() != 3) {
                                    buttonMatrix[state][type] = new IntTriple[2];
                                    // Remind is chosen if the settings handler is enabled, or the
                                    // note differs from matchValue, or AppUtils2.isSpecialState()
                                    // is true. Share request therefore appears only when the
                                    // handler is disabled, the note matches and the special state
                                    // is off.
                                    if (
                                            AppSettings.getInstance().getHandler().isEnabled() ||
                                                    !currentItem.getNote().trim().equalsIgnoreCase(matchValue) ||
                                                    AppUtils2.isSpecialState()) {
                                        buttonMatrix[state][type][0] = remindButton;
                                    } else {
                                        buttonMatrix[state][type][0] = shareRequestButton;
                                    }
                                    // The second button is chosen independently of the first. A
                                    // matching note gives delete request, and any other note gives
                                    // cancel request.
                                    if (currentItem.getNote().trim().equalsIgnoreCase(matchValue)) {
                                        buttonMatrix[state][type][1] = deleteRequestButton;
                                    } else {
                                        buttonMatrix[state][type][1] = cancelRequestButton;
                                    }
                                }
                                actionLabels.add(primaryLabel);
                                actionLabels.add(secondaryLabel);

                                break;
                            }
                            // Column 1 of an open group gives settle and delete, unless the status
                            // is 3. The labels are added in both cases.
                            case slot1: {
                                if (currentItem.getStatus() != 3) {
                                    buttonMatrix[state][type] = new IntTriple[2];
                                    buttonMatrix[state][type][0] = settleRequestButton;
                                    buttonMatrix[state][type][1] = deleteButton;
                                }
                                actionLabels.add(primaryLabel);
                                actionLabels.add(secondaryLabel);

                                break;
                            }
                            // Column 11 is what buttonsForTransaction and buttonsForSearch pick
                            // for a ticket with a non-blank group id. It gives share request and
                            // close group, with no labels and no status check.
                            case slot11: {
                                buttonMatrix[state][type] = new IntTriple[2];
                                buttonMatrix[state][type][0] = shareRequestButton;
                                buttonMatrix[state][type][1] = closeGroupButton;
                                break;
                            }
                            // Column 12 is what buttonsForSearch picks when the query is
                            // non-blank. Only this open-group path fills it, so the non-group path
                            // below returns null for column 12.
                            case slot12: {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = payBackButton;
                                break;
                            }
                        }
                    } else {
                        // A closed group still contributes both labels, whatever the column.
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);
                    }
                } else if (currentItem != null && !AppUtils2.isBlank(this.currentItem.getNote())) {
                    switch (type) {
                        case slot0: {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = payAgainButton;
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);

                            break;
                        }
                        // Pay back is withheld when the note equals matchValue. The labels are
                        // added either way.
                        case slot1: {
                            if (!currentItem.getNote().trim().equalsIgnoreCase(matchValue)) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = payBackButton;
                            }
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                            break;
                        }
                        // Only a cancellable ticket gets buttons here. The payment id is read only
                        // when getSource() is non-null and is treated as empty otherwise.
                        case slot2: {
                            if (currentItem != null && currentItem.isCancellable()) {
                                String paymentId = (currentItem.getSource() != null) ? currentItem.getPaymentId() : "";

                                // With a payment id there are two buttons, share payment and
                                // cancel pay. Without one, cancel pay is the only button.
                                if (!AppUtils2.isBlank(paymentId)) {
                                    buttonMatrix[state][type] = new IntTriple[2];
                                    buttonMatrix[state][type][0] = sharePaymentButton;
                                    buttonMatrix[state][type][1] = cancelPayButton;
                                } else {
                                    buttonMatrix[state][type] = new IntTriple[1];
                                    buttonMatrix[state][type][0] = cancelPayButton;
                                }
                            }
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                            break;
                        }
                        // Columns 3, 4 and 5 behave identically here: pay again plus both labels.
                        case slot3:
                        case slot4:
                        case slot5: {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = payAgainButton;
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                            break;
                        }
                        // Helpdesk is the only button in column 6 throughout this switch, and this
                        // case, like every other column 6 case, adds no labels.
                        case slot6: {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = helpdeskButton;
                            break;
                        }
                        // Column 10 repeats the column 0 result of pay again plus both labels.
                        case slot10: {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = payAgainButton;
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                            break;
                        }
                    }
                }

                break;
            }

            // In state 1, labels depend only on AppUtils2.matchesPattern2 of the source phone.
            // Buttons depend on the column.
            case type1: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    // Refund appears only when DialogHelper3 reports refunds as available, and the
                    // ticket is either not refunded or only partially refunded. A fully refunded
                    // ticket gets no refund button.
                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (!currentItem.isRefunded() || currentItem.isPartiallyRefunded()) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }

                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }

                        break;
                    }
                    // Helpdesk only, with no labels.
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 2 never adds labels. Column 0 gives donate again followed by share.
            case type2: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[2];
                        buttonMatrix[state][type][0] = donateAgainButton;
                        buttonMatrix[state][type][1] = shareButton;
                        break;
                    }
                    // This column uses the same refund rule as state 1. It calls currentItem's
                    // refund flags without a null check.
                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (!currentItem.isRefunded() || currentItem.isPartiallyRefunded()) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }
                        break;
                    }
                    // Columns 3 to 5 offer donate again alone.
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = donateAgainButton;
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 3 adds only primaryLabel, never secondaryLabel, and only when the source phone
            // matches the pattern.
            case type3: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    // Unlike states 1 and 2, refund here is unconditional: neither refund
                    // availability nor refund flags are consulted.
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = refundButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 4 adds primaryLabel without a phone check on columns 0, 2, 3, 4, 5 and 8.
            // Columns 2 and 8 get the label but no buttons.
            case type4: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        actionLabels.add(primaryLabel);
                        break;
                    }
                    case slot2:
                    case slot8: {
                        actionLabels.add(primaryLabel);
                        break;
                    }
                    // Pay again with primaryLabel, matching column 0 of this state.
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        actionLabels.add(primaryLabel);
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // In state 6, only columns 1 and 6 get buttons. Columns 0 and 3 to 5 may still add
            // primaryLabel when the source phone matches the pattern.
            case type6: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    // Refund is unconditional, as in state 3.
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = refundButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 8 adds both labels on every column except 6, each time gated by the phone
            // pattern check. Buttons are pay again or cancel pay depending on the column.
            case type8: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot1: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    // Columns 2 and 8 both give cancel pay.
                    case slot2:
                    case slot8: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = cancelPayButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    // Columns 3 to 5 give pay again, the same as column 0.
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 12 never adds labels. Its refund rule matches states 1 and 2.
            case type12: {
                switch (type) {
                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (!currentItem.isRefunded() || currentItem.isPartiallyRefunded()) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }

                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }
            // State 14 has only the helpdesk button in column 6.
            case type14: {
                if (type == slot6) {
                    buttonMatrix[state][type] = new IntTriple[1];
                    buttonMatrix[state][type][0] = helpdeskButton;
                }
                break;
            }
            // State 25 fills the most columns. Every non-helpdesk column adds both labels
            // unconditionally, and columns 8 and 10 add labels without any button.
            case type25: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);
                        break;
                    }
                    case slot8: {
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);

                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);
                        break;
                    }
                    // Column 2 gives cancel pay.
                    case slot2: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = cancelPayButton;
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);

                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                    // Column 10 here gives labels only, whereas column 10 in state 0 also gives
                    // pay again.
                    case slot10: {
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);

                        break;
                    }
                    // Column 7, the to-confirm status in typeIndex, gets the confirm button only
                    // in this state. For example, a note of "25" with status 13 in buttonsForState
                    // ends here.
                    case slot7: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = confirmButton;
                        actionLabels.add(primaryLabel);
                        actionLabels.add(secondaryLabel);
                        break;
                    }
                }
                break;
            }

            // State 20 gives pay again on columns 0 and 3 to 5. Both labels are added only when
            // the source phone matches the pattern.
            case type20: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;

                        break;
                    }
                }

                break;
            }
            // State 29 gives pay again in column 0 and helpdesk in column 6, with no labels.
            case type29: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 30 gives pay again for columns 3 and 4 but has no case for column 5, so column
            // 5 returns null here.
            case type30: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;

                        break;
                    }
                    // Pay back, with no refund or note checks.
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payBackButton;

                        break;
                    }
                    case slot3:
                    case slot4: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;

                        break;
                    }
                }

                break;
            }

            // State 34 has only the helpdesk button in column 6.
            case type34: {
                if (type == slot6) {
                    buttonMatrix[state][type] = new IntTriple[1];
                    buttonMatrix[state][type][0] = helpdeskButton;
                }
                break;
            }

            // State 9 gives three buttons in column 0: buy again, view ticket and email, in that
            // order. primaryLabel is added only when the contact id is not blank.
            case type9: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[3];
                        buttonMatrix[state][type][0] = buyAgainButton;
                        buttonMatrix[state][type][1] = viewTicketButton;
                        buttonMatrix[state][type][2] = emailButton;
                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getContactId())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        // The email button needs a non-blank email whose trimmed length is above
                        // zero. The contact id check for the label is separate from this.
                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getEmail()) && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        }

                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getContactId())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    // Helpdesk only.
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // States 11 and 13 share this branch.
            case type11:
            case type13: {
                switch (type) {
                    case slot0: {
                        // Email is offered when the contact id has non-blank text and an email is
                        // present, or when the contact id is null and an email is present. A
                        // contact id made only of spaces matches neither branch, so it gets no
                        // email button.
                        if (currentItem != null && currentItem.getContactId() != null && currentItem.getContactId().trim().length() > 0 && currentItem.getEmail() != null && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        } else if (currentItem != null && currentItem.getContactId() == null && currentItem.getEmail() != null && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        }

                        // With a blank contact id, primaryLabel needs a source phone that
                        // PhoneNumbers considers dialable, long distance or a service number. With
                        // any other contact id the label is added whenever currentItem is set.
                        if (currentItem != null && AppUtils2.isBlank(currentItem.getContactId())) {
                            if (PhoneNumbers.isDialable(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isLongDistance(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isServiceNumber(currentItem.getSourcePhone())) {
                                actionLabels.add(primaryLabel);
                            }
                        } else {
                            if (currentItem != null) {
                                actionLabels.add(primaryLabel);
                            }
                        }
                        break;
                    }
                    // Columns 3 to 5 use the simpler email check from state 9, followed by the
                    // same label rule as column 0.
                    case slot3:
                    case slot4:
                    case slot5: {
                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getEmail()) && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        }

                        if (currentItem != null && AppUtils2.isBlank(currentItem.getContactId())) {
                            if (PhoneNumbers.isDialable(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isLongDistance(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isServiceNumber(currentItem.getSourcePhone())) {
                                actionLabels.add(primaryLabel);
                            }
                        } else {
                            if (currentItem != null) {
                                actionLabels.add(primaryLabel);
                            }
                        }
                        break;
                    }
                    // Helpdesk only, with no labels.
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // State 17 column 0 gives settle request followed by dismiss. primaryLabel is added
            // when the source phone matches the pattern.
            case type17: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[2];
                        buttonMatrix[state][type][0] = settleRequestButton;
                        buttonMatrix[state][type][1] = dismissButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    // Label only, with no buttons.
                    case slot1: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 18 never creates buttons. Column 1 can only add primaryLabel.
            case type18: {
                if (type == slot1) {
                    if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                        actionLabels.add(primaryLabel);
                    }
                }
                break;
            }

            // State 22 follows state 1 exactly: labels gated by the phone pattern, refund gated by
            // availability and refund flags, and helpdesk in column 6.
            case type22: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (!currentItem.isRefunded() || currentItem.isPartiallyRefunded()) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }

                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }

                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }


                }
                break;
            }

            // State 16 has no buttons in column 1, only the two phone-gated labels.
            case type16: {
                switch (type) {
                    case slot1: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // State 15 gives invite and share, only in column 1 and never with labels.
            case type15: {
                switch (type) {
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[2];
                        buttonMatrix[state][type][0] = inviteButton;
                        buttonMatrix[state][type][1] = shareButton;
                        break;
                    }
                }
                break;
            }

            // State 7's refund check is the only one that also tests currentItem for null before
            // reading the refund flags.
            case type7: {
                switch (type) {
                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (currentItem != null && (!currentItem.isRefunded() || currentItem.isPartiallyRefunded())) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }

                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }

                    // Columns 0 and 3 to 5 give no buttons, only a phone-gated primaryLabel.
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                        }
                        break;
                    }

                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // State 19 offers redeem in column 1. Both labels depend on the phone pattern check in
            // columns 0 and 1.
            case type19: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = redeemButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }

                break;
            }

            // State 23 repeats state 12: conditional refund in column 1 and helpdesk in column 6,
            // with no labels.
            case type23: {
                switch (type) {

                    case slot1: {
                        if (DialogHelper3.isRefundAvailable()) {
                            if (!currentItem.isRefunded() || currentItem.isPartiallyRefunded()) {
                                buttonMatrix[state][type] = new IntTriple[1];
                                buttonMatrix[state][type][0] = refundButton;
                            }
                        }

                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 24 gives pay back in column 1 and pay again in columns 3 to 5. Both labels are
            // phone-gated.
            case type24: {
                switch (type) {
                    case slot1: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payBackButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        if (currentItem != null && AppUtils2.matchesPattern2(currentItem.getSourcePhone())) {
                            actionLabels.add(primaryLabel);
                            actionLabels.add(secondaryLabel);
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // State 5 offers only helpdesk, in column 6.
            case type5: {

                switch (type) {
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }

                }
                break;
            }

            // State 40 uses the simple email check in column 0 and in columns 3 to 5, together
            // with the contact id and phone label rule from states 11 and 13.
            case type40: {
                switch (type) {
                    case slot0: {
                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getEmail()) && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        }

                        if (currentItem != null && AppUtils2.isBlank(currentItem.getContactId())) {
                            if (PhoneNumbers.isDialable(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isLongDistance(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isServiceNumber(currentItem.getSourcePhone())) {
                                actionLabels.add(primaryLabel);
                            }
                        } else {
                            if (currentItem != null) {
                                actionLabels.add(primaryLabel);
                            }
                        }
                        break;
                    }
                    case slot3:
                    case slot4:
                    case slot5: {
                        if (currentItem != null && !AppUtils2.isBlank(currentItem.getEmail()) && currentItem.getEmail().trim().length() > 0) {
                            buttonMatrix[state][type] = new IntTriple[1];
                            buttonMatrix[state][type][0] = emailButton;
                        }

                        if (currentItem != null && AppUtils2.isBlank(currentItem.getContactId())) {
                            if (PhoneNumbers.isDialable(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isLongDistance(currentItem.getSourcePhone()) ||
                                    PhoneNumbers.isServiceNumber(currentItem.getSourcePhone())) {
                                actionLabels.add(primaryLabel);
                            }
                        } else {
                            if (currentItem != null) {
                                actionLabels.add(primaryLabel);
                            }
                        }
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

            // State 42 gives pay again in column 0 and helpdesk in column 6.
            case type42: {
                switch (type) {
                    case slot0: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = payAgainButton;
                        break;
                    }
                    case slot6: {
                        buttonMatrix[state][type] = new IntTriple[1];
                        buttonMatrix[state][type][0] = helpdeskButton;
                        break;
                    }
                }
                break;
            }

        }
        // This returns null whenever the switches assigned nothing. Callers treat that as no
        // buttons for the ticket.
        return buttonMatrix[state][type];
    }

    /**
     * This returns the field itself, not a copy, so it holds every label appended by earlier
     * builds, and changes made by the caller affect later reads.
     */
    public ArrayList<String> getActionLabels() {

        return actionLabels;
    }

    /**
     * The row is always 0. The column is chosen from the ticket as follows: a null ticket gives 0,
     * a non-blank group id gives 11, a non-zero direction gives 0, and otherwise the column stays
     * at 1.
     */
    public IntTriple[] buttonsForTransaction(Ticket t) {

        currentItem = t;


        // The default of 1 survives only for a non-group ticket whose direction is 0. For example,
        // a ticket with group id "g1" yields column 11 and so share request plus close group while
        // the group is open.
        int type = 1;
        if (t != null) {
            if (!AppUtils2.isBlank(t.getGroupId())) {
                type = slot11;
            } else {
                if (t.getDirection() != 0) {
                    t.getDirection();
                    type = 0;
                }
            }
        } else {
            type = 0;
        }
        return buildButtons(type0, type);
    }


    /**
     * Created with the instance and appended to by buildButtons. Its order is the order in which
     * builds ran.
     */
    private ArrayList<String> actionLabels = new ArrayList<String>();

    /**
     * s is a state row and t is a status, which is mapped through typeIndex. This method only
     * reads the matrix from the last build, so it needs a prior build whose dimensions cover s and
     * the mapped column. Only the cell that build filled can be non-null. A status that maps to -1
     * returns null immediately.
     */
    public IntTriple[] buttonsAt(int s, int t) {
        int type = typeIndex[t];
        if (type < 0) return null;
        return buttonMatrix[s][type];
    }

    /**
     * The row comes from the ticket's note read as an integer, and the column comes from its
     * status mapped through typeIndex. A blank note gives row 0. For example, note "25" with
     * status 13 maps to column 7 and returns the confirm button.
     */
    public IntTriple[] buttonsForState(Ticket t) {

        currentItem = t;

        String noteString = t.getNote();
        int state = t.getStatus();

        int s = 0;
        // A non-blank note that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException. A negative number reaches buildButtons and fails when the matrix
        // is allocated.
        if (!AppUtils2.isBlank(noteString))
            s = Integer.valueOf(noteString);
        // The status must lie between 0 and 15, the bounds of typeIndex. Statuses mapped to -1,
        // such as 0, 6 and 8, return null before any build, so the previous matrix and labels stay
        // as they were.
        int type = typeIndex[state];
        if (type < 0) return null;
        return buildButtons(s, type);
    }

    /**
     * A non-blank query takes precedence and gives column 12. Without a query, the rules of
     * buttonsForTransaction apply: a group id gives 11, a non-zero direction gives 0, and
     * otherwise the column is 1. A null ticket gives column 0 even when a query is present.
     */
    public IntTriple[] buttonsForSearch(Ticket t, String query) {

        currentItem = t;


        int type = 1;
        if (t != null) {
            if (!AppUtils2.isBlank(query)) {
                type = slot12;
            } else {
                if (!AppUtils2.isBlank(t.getGroupId())) {
                    type = slot11;
                } else {
                    if (t.getDirection() != 0) {
                        t.getDirection();
                        type = 0;
                    }
                }
            }
        } else {
            type = 0;
        }
        // Like buttonsForTransaction, this always builds row 0. Column 12 therefore gets buttons
        // only on the open-group path of that row.
        return buildButtons(type0, type);
    }

}
