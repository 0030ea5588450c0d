/*
 * Handles a tap on one row of the linked-devices list. The handler reads the row's status from the
 * tag on its status icon. It then either restarts the add-device flow or opens a verification
 * screen (status 5) or an expired-link screen (status 10). Each opened screen is given the tapped
 * device's reference and source URL plus a fixed integer extra. Labels, extra keys and the type to
 * compare against are built at run time from keyed strings. Nothing happens while the activity is
 * in edit mode.
 */
package app.ui;

import ut.LinkIdExpiredActivity;
import android.content.Intent;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class DeviceClickListener implements View.OnClickListener {
    public final LinkedDevicesActivity linkedDevicesActivity;
    public final PaymentRequestConfig device;

    public DeviceClickListener(LinkedDevicesActivity linkedDevicesActivity,
                               PaymentRequestConfig device) {
        this.linkedDevicesActivity = linkedDevicesActivity;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        if (!LinkedDevicesActivity.isEditMode(linkedDevicesActivity)) {
            // Builds the log label by passing each code unit of the literal through its
            // CodeMapper, shifted by the key plus the unit's position. The key is a RandomSource
            // value XORed with a constant.
            short key = (short) (RandomSource.nextInt() ^ 0xffffd1a5);
            int[] codes = new int["".length()];
            CodeUnitReader reader = new CodeUnitReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CodeMapper mapper = CodeMapper.forCode(code);
                codes[index] = mapper.fromIndex(key + index + mapper.toIndex(code));
                index++;
            }
            String tagLabel = new String(codes, 0, index);
            String logTag = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc2d2));
            // Logs the row's tag (its list position) and then the status icon's tag, under the
            // same log tag.
            LogUtil.warning(logTag, tagLabel + v.getTag());
            LogUtil.warning(logTag, tagLabel + v.findViewById(R.id.ivDeviceStatus).getTag());
            // The status icon's tag must hold an Integer. Any other type throws
            // ClassCastException, and a missing tag throws NullPointerException on unboxing.
            int status = (Integer) v.findViewById(R.id.ivDeviceStatus).getTag();
            String sourceConstant = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6c4c));
            String referenceConstant = StringDecryptor.decryptAndShift("", (short) (RandomSource.nextInt() ^ 0xffff9f86), (short) (RandomSource.nextInt() ^ 0xffffa94c));
            short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffc784);
            // A second key pair, added together with the position, turns the type literal into the
            // device type that is compared against below.
            short typeOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe9c9);
            int[] typeCodes = new int["".length()];
            CodeUnitReader typeReader = new CodeUnitReader("");
            int typeIndex = 0;
            while (typeReader.hasNext()) {
                int code = typeReader.next();
                CodeMapper mapper = CodeMapper.forCode(code);
                typeCodes[typeIndex] = mapper.fromIndex(typeKey + typeIndex + mapper.toIndex(code) + typeOffset);
                typeIndex++;
            }
            String sourceType = new String(typeCodes, 0, typeIndex);

            // Only statuses 5 and 10 lead anywhere. Any other status ends the click after logging.
            switch (status) {
                case 5:
                    // A device whose type equals the built type, ignoring case, goes back to the
                    // add-device flow rather than a detail screen.
                    if (sourceType.equalsIgnoreCase(device.getType())) {
                        LinkedDevicesActivity.launchAddDevice(linkedDevicesActivity);
                    } else {
                        Intent intent = new Intent(LinkedDevicesActivity.getLinkContext(linkedDevicesActivity), LinkedIdVerifyActivity.class);
                        // The device is looked up again from the activity's list, using the row
                        // tag as the index, rather than taken from the device field. The tag must
                        // therefore be a valid index into that list.
                        intent.putExtra(referenceConstant, ((PaymentRequestConfig) LinkedDevicesActivity.getDevices(linkedDevicesActivity).get((Integer) v.getTag())).getReference());
                        intent.putExtra(sourceConstant, ((PaymentRequestConfig) LinkedDevicesActivity.getDevices(linkedDevicesActivity).get((Integer) v.getTag())).getSourceUrl());
                        short extraKey = (short) (SeedGenerator.seedInt() ^ 0xffffb8d6);
                        short extraOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffea1);
                        int[] extraCodes = new int["".length()];
                        CodeUnitReader extraReader = new CodeUnitReader("");
                        int extraIndex = 0;
                        while (extraReader.hasNext()) {
                            int code = extraReader.next();
                            CodeMapper mapper = CodeMapper.forCode(code);
                            // Here the offset is subtracted, where the type key above adds its
                            // offset. The two key pairs are not interchangeable.
                            extraCodes[extraIndex] = mapper.fromIndex(extraKey + extraIndex + mapper.toIndex(code) - extraOffset);
                            extraIndex++;
                        }
                        // The verification screen receives the integer 5 under the built key,
                        // matching the status that led here.
                        intent.putExtra(new String(extraCodes, 0, extraIndex), 5);
                        linkedDevicesActivity.startActivity(intent);
                    }
                    break;
                case 10:
                    if (sourceType.equalsIgnoreCase(device.getType())) {
                        LinkedDevicesActivity.launchAddDevice(linkedDevicesActivity);
                    } else {
                        // This branch builds the intent from getActivityContext, while the status
                        // 5 branch uses getLinkContext.
                        Intent intent = new Intent(LinkedDevicesActivity.getActivityContext(linkedDevicesActivity), LinkIdExpiredActivity.class);
                        intent.putExtra(referenceConstant, ((PaymentRequestConfig) LinkedDevicesActivity.getDevices(linkedDevicesActivity).get((Integer) v.getTag())).getReference());
                        intent.putExtra(sourceConstant, ((PaymentRequestConfig) LinkedDevicesActivity.getDevices(linkedDevicesActivity).get((Integer) v.getTag())).getSourceUrl());
                        // The expired-link screen receives the integer 25 under a key built from
                        // two RandomSource2 values.
                        intent.putExtra(StringDecryptor.decryptAndMask("", (short) (RandomSource2.nextRandomInt() ^ 0x452), (short) (RandomSource2.nextRandomInt() ^ 0xe34)), 25);
                        linkedDevicesActivity.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
