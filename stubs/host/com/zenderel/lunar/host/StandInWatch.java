// Stand-in for the Lunar watch: a BLE peripheral on Robolectric's Bluetooth shadows, answering the app's requests from its own state.
package com.zenderel.lunar.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenderel.lunar.R;
import com.zenderel.lunar.ble.model.request.LunarRequest;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.joda.time.LocalDate;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.robolectric.Shadows.shadowOf;

public class StandInWatch {

    public static final String ADDRESS = "C0:4C:75:00:00:01";
    public static final String OTA_ADDRESS = "C0:4C:75:00:00:02";

    /** One recorded day: per hour the steps, minutes of light sleep, deep sleep and wake, and minutes of solar charging. */
    public static class Day {
        public final LocalDate date;
        public final int[] steps = new int[24], light = new int[24], deep = new int[24], wake = new int[24], solar = new int[24];

        Day(LocalDate date) {
            this.date = date;
        }
    }

    public final BluetoothDevice device;
    public final BluetoothDevice otaDevice;
    /** Recorded days, newest first: a day's index is its place here. */
    public final List<Day> days = new ArrayList<>();
    /** Alarm number to {hour, minute, weekday}. */
    public final Map<Integer, int[]> alarms = new TreeMap<>();
    /** Settings it was sent, by name; battery and sensor readings and the firmware version it reports (none without "firmware"). */
    public final Map<String, Integer> state = new HashMap<>();
    public final List<byte[]> applications = new ArrayList<>();
    /** Commands of the requests it received, in order. */
    public final List<Integer> commands = Collections.synchronizedList(new ArrayList<Integer>());
    /** Uptime when the last link came up. */
    public long connectedAt;
    public boolean otaMode;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream rows = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic input, notices;

    public StandInWatch(Context context, boolean bonded) {
        this.context = context;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        otaDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(OTA_ADDRESS);
        shadowOf(device).setName("Lunar");
        shadowOf(otaDevice).setName("LunarDfu");
        if (bonded) {
            bond();
        } else {
            shadowOf(device).setCreatedBond(true);
        }
        state.put("level", 2);
        state.put("capacity", 80);
        state.put("goal", 7000);
        state.put("pvAdc", 0);
        state.put("batteryAdc", 0);
        state.put("firmware", 30);
        shadowOf(device).setGattConnectionInterceptor(g -> open(g, false));
        shadowOf(otaDevice).setGattConnectionInterceptor(g -> open(g, true));
        main.post(advertiser);
    }

    public Day record(LocalDate date) {
        Day day = new Day(date);
        days.add(day);
        Collections.sort(days, (a, b) -> b.date.compareTo(a.date));
        return day;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** The link drops (out of range, or the OTA restart); then it advertises again. */
    public void dropLink() {
        main.post(() -> {
            if (gatt != null) {
                shadowOf(gatt).notifyDisconnection(gatt.getDevice().getAddress());
            }
        });
    }

    public void pressKey() {
        send(notices, 0x45, new byte[0]);
    }

    public void batteryLow() {
        send(notices, 0x48, new byte[0]);
    }

    public void adcTest() {
        send(notices, 0xF4, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).putShort(state.get("batteryAdc").shortValue())
                .putShort(state.get("pvAdc").shortValue()).put(state.get("capacity").byteValue()).array());
    }

    public void newApplication(byte[] application) {
        send(notices, 0x55, application);
    }

    private final Runnable advertiser = new Runnable() {
        @Override
        public void run() {
            if (gatt == null) {
                advertise();
                main.postDelayed(this, 500);
            }
        }
    };

    private void advertise() {
        BluetoothDevice dev = otaMode ? otaDevice : device;
        UUID service = uuid(otaMode ? R.string.LUNAR_OTA_SERVICE : R.string.LUNAR_SERVICE);
        byte[] name = dev.getName().getBytes();
        ByteBuffer record = ByteBuffer.allocate(23 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        record.put(new byte[]{2, 1, 6, 17, 7}).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        record.put((byte) (name.length + 1)).put((byte) 9).put(name);
        ScanResult result = new ScanResult(dev, ScanRecord.parseFromBytes(record.array()), -50, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            boolean matches = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : matches ? Collections.<ScanFilter>emptyList() : scan.scanFilters()) {
                matches |= filter.matches(result);
            }
            if (matches && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private void bond() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
    }

    private void open(BluetoothGatt g, boolean ota) {
        if (otaMode != ota) {
            // in update mode only the OTA device is there: a connect to the other one waits, as autoConnect does
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(g);
        if (ota) {
            BluetoothGattService service = service(R.string.LUNAR_OTA_SERVICE);
            characteristic(service, R.string.LUNAR_OTA_CONTROL_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE, null);
            characteristic(service, R.string.LUNAR_OTA_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
            characteristic(service, R.string.LUNAR_OTA_CALLBACK_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
            shadow.addDiscoverableService(service);
        } else {
            BluetoothGattService service = service(R.string.LUNAR_SERVICE);
            input = characteristic(service, R.string.LUNAR_INPUT_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
            notices = characteristic(service, R.string.LUNAR_NOTIFICATION_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
            characteristic(service, R.string.LUNAR_OTA_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE, null);
            shadow.addDiscoverableService(service);
            BluetoothGattService info = service(R.string.DEVICEINFO_UDID);
            if (state.containsKey("firmware")) {
                characteristic(info, R.string.DEVICEINFO_FIRMWARE_VERSION, BluetoothGattCharacteristic.PROPERTY_READ, String.valueOf(state.get("firmware")));
            }
            characteristic(info, R.string.DEVICEINFO_SOFTWARE_VERSION, BluetoothGattCharacteristic.PROPERTY_READ, "3");
            shadow.addDiscoverableService(info);
        }
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        main.post(() -> {
            gatt = g;
            connectedAt = SystemClock.uptimeMillis();
            shadow.notifyConnection(g.getDevice().getAddress());
        });
    }

    private UUID uuid(int id) {
        return UUID.fromString(context.getString(id));
    }

    private BluetoothGattService service(int id) {
        return new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private BluetoothGattCharacteristic characteristic(BluetoothGattService service, int id, int properties, String value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (value != null) {
            characteristic.setValue(value.getBytes());
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            BluetoothGattDescriptor config = new BluetoothGattDescriptor(uuid(R.string.CLIENT_CHARACTERISTIC_CONFIG),
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            config.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            characteristic.addDescriptor(config);
        }
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** Frames a reply as the app frames its requests and notifies it, one fragment per main-looper turn. */
    private void send(final int command, final byte[] payload) {
        send(input, command, payload);
    }

    /** The same on the given characteristic: replies come on the input characteristic, notices on the notification one. */
    private void send(final BluetoothGattCharacteristic on, final int command, final byte[] payload) {
        byte[][] fragments = new LunarRequest(null) {
            @Override
            public byte getHeader() {
                return (byte) command;
            }

            @Override
            public byte[] getPayload() {
                return payload;
            }
        }.getRawData();
        for (final byte[] fragment : fragments) {
            main.post(() -> {
                if (gatt != null && !otaMode) {
                    on.setValue(fragment);
                    app.onCharacteristicChanged(gatt, on);
                }
            });
        }
    }

    private void received(byte[] row) {
        rows.write(row, 2, row.length - 2);
        if (row[0] == (byte) 0xFF) {
            ByteBuffer payload = ByteBuffer.wrap(rows.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            rows.reset();
            answer(row[1] & 0xFF, payload);
        }
    }

    private void answer(int command, ByteBuffer in) {
        commands.add(command);
        switch (command) {
            case 0x01: case 0x21:
                send(command, new byte[0]);
                break;
            case 0x20:
                state.put("sex", (int) in.get());
                state.put("height", in.get() & 0xFF);
                state.put("weight", in.get() & 0xFF);
                state.put("birthYear", (int) in.getShort());
                send(command, new byte[0]);
                break;
            case 0x03:
                state.put("rtcYear", (int) in.getShort());
                send(command, new byte[0]);
                break;
            case 0x24:
                ByteBuffer info = ByteBuffer.allocate(29).order(ByteOrder.LITTLE_ENDIAN);
                for (Day day : days.subList(0, Math.min(7, days.size()))) {
                    info.putShort((short) day.date.getYear()).put((byte) day.date.getMonthOfYear()).put((byte) day.date.getDayOfMonth());
                }
                send(command, info.put(28, (byte) Math.min(7, days.size())).array());
                break;
            case 0x25:
                int index = in.get() & 0xFF;
                send(command, dayRecord(index < days.size() ? days.get(index) : today()));
                break;
            case 0x26:
                Day today = today();
                send(command, ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).putShort((short) today.date.getYear())
                        .put((byte) today.date.getMonthOfYear()).put((byte) today.date.getDayOfMonth()).putInt(sum(today.steps))
                        .putInt(state.get("goal")).putInt(sum(today.solar) * 60).putShort(state.get("pvAdc").shortValue()).array());
                break;
            case 0x40:
                send(command, new byte[]{state.get("level").byteValue(), state.get("capacity").byteValue()});
                break;
            case 0x44:
                state.merge("found", 1, Integer::sum);
                send(command, new byte[0]);
                break;
            case 0x41:
                int[] alarm = {in.get() & 0xFF, in.get() & 0xFF, in.get() & 0xFF};
                int number = in.get() & 0xFF;
                if (number == 0x55) {
                    alarms.clear();
                } else {
                    alarms.put(number, alarm);
                }
                send(command, new byte[0]);
                break;
            case 0x28:
                state.put("sunrise", in.get() * 60 + in.get());
                state.put("sunset", in.get() * 60 + in.get());
                send(command, new byte[0]);
                break;
            case 0x12:
                state.put("goal", in.getInt());
                break;
            case 0x2A:
                state.put("worldTimeOffset", (int) in.getShort());
                break;
            case 0x2B:
                state.put("raiseToWake", (int) in.get());
                break;
            case 0x2C:
                state.put("chargingType", (int) in.get());
                state.put("chargingNotify", (int) in.get());
                break;
            case 0x2D:
                state.put("connectTimeout", (int) in.get());
                break;
            case 0x0E: case 0x0F: case 0xF1:
                state.put("light", (in.get() & 0xFF) << 16 | (in.get() & 0xFF) << 8 | in.get() & 0xFF);
                break;
            case 0x56:
                applications.add(in.array());
                break;
            case 0x70:
                otaMode = true;
                dropLink();
                break;
        }
    }

    private Day today() {
        for (Day day : days) {
            if (day.date.equals(LocalDate.now())) {
                return day;
            }
        }
        return new Day(LocalDate.now());
    }

    private static int sum(int[] values) {
        return Arrays.stream(values).sum();
    }

    /** Totals, then the hourly series, as DailyTrackerPacket reads them. Calories 4 per 100 steps, 70 cm a step, 100 steps a minute; an hour over 3000 steps counts as running. */
    private byte[] dayRecord(Day day) {
        int[] sleep = new int[24], calories = new int[24], distance = new int[24];
        int[] walk = new int[3], run = new int[3];
        for (int h = 0; h < 24; h++) {
            sleep[h] = day.light[h] + day.deep[h];
            calories[h] = day.steps[h] * 4 / 100;
            distance[h] = day.steps[h] * 7 / 10;
            int[] kind = day.steps[h] > 3000 ? run : walk;
            kind[0] += day.steps[h];
            kind[1] += distance[h];
            kind[2] += Math.min(60, day.steps[h] / 100);
        }
        ByteBuffer out = ByteBuffer.allocate(448).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort((short) day.date.getYear()).put((byte) day.date.getMonthOfYear()).put((byte) day.date.getDayOfMonth());
        for (int total : new int[]{sum(sleep), sum(day.wake), sum(day.light), sum(day.deep), sum(day.steps), sum(calories), sum(distance),
                state.get("goal"), walk[0], run[0], walk[1], run[1], walk[2], run[2], sum(day.solar)}) {
            out.putInt(total);
        }
        for (int[] series : new int[][]{sleep, day.wake, day.light, day.deep, day.steps, calories, distance, day.solar}) {
            for (int value : series) {
                out.putShort((short) value);
            }
        }
        return out.array();
    }

    /** Between the app and the shadow GATT: writes reach the watch; connection changes arrive later, and none after close, as on Android. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback to = app;

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            final boolean bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
                main.post(advertiser);
            }
            main.post(() -> {
                if (!shadowOf(g).isClosed()) {
                    to.onConnectionStateChange(g, status, newState);
                }
                if (!bonded && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    bond();
                    context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            to.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getService().getUuid().equals(uuid(R.string.LUNAR_SERVICE))) {
                received(c.getValue().clone());
            }
            to.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            to.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            to.onDescriptorWrite(g, d, status);
        }
    }
}
