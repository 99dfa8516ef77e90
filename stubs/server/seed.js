// Local stand-in of the app's servers (stubs/server): loads seed.json into parse-server on every start.
// Each row is found again by its seedKey, so a second start adds nothing twice. Activity schedules become
// ActivityDate rows from two days ago to a week ahead of the day the server starts, so the data stays current;
// a createdAt given as {day, time} (the invoices) is kept as that past date.
const fs = require('fs');
const Config = require('parse-server/lib/Config');
const rest = require('parse-server/lib/rest');
const Auth = require('parse-server/lib/Auth');

const M = { useMasterKey: true };
const DAYS = { from: -2, to: 7 };

module.exports = async function seed(Parse, file, host) {
  const data = JSON.parse(fs.readFileSync(file, 'utf8').split('{HOST}').join(host));
  const today = new Date();
  today.setHours(0, 0, 0, 0);
  const at = ({ day, time }) => {
    const d = new Date(today);
    d.setDate(d.getDate() + day);
    const [h, m] = time.split(':');
    d.setHours(Number(h), Number(m), 0, 0);
    return d;
  };
  const refs = {};
  const dates = {};
  const created = {};

  const existing = async cls =>
    new Map((await new Parse.Query(cls).limit(100000).find(M)).filter(o => o.get('seedKey')).map(o => [o.get('seedKey'), o]));

  // Turns a seed value into what Parse stores: "@Class:key" pointers, {lat, lng} points and {day, time} dates.
  const value = (v, row) => {
    if (typeof v === 'string' && /^@\w+:/.test(v)) {
      const ref = refs[v.slice(1)];
      if (!ref) throw new Error(`seed: unknown reference ${v}`);
      row.suffix = row.suffix || ref.suffix;
      return ref.obj;
    }
    if (v && typeof v === 'object' && 'lat' in v) return new Parse.GeoPoint(v.lat, v.lng);
    if (v && typeof v === 'object' && 'day' in v) return at(v);
    return v;
  };

  let haveDates;
  const seedDates = async (activity, key, schedule) => {
    const have = haveDates || (haveDates = await existing('ActivityDate'));
    for (let day = DAYS.from; day <= DAYS.to; day++) {
      for (const time of schedule.times) {
        const start = at({ day, time });
        const seedKey = `${key}@${start.toISOString()}`;
        let date = have.get(seedKey);
        if (!date) {
          date = new Parse.Object('ActivityDate', {
            seedKey, activity, start,
            end: new Date(start.getTime() + schedule.minutes * 60000),
            usedCapacity: 0, maxCapacity: schedule.maxCapacity
          });
          if (schedule.videostreamUrl) date.set('videostreamUrl', schedule.videostreamUrl);
          if (schedule.videostreamDescription) date.set('videostreamDescription', schedule.videostreamDescription);
          await date.save(null, M);
        }
        dates[`${activity.id}|${start.toISOString()}`] = date;
      }
    }
  };

  for (const [cls, rows] of Object.entries(data)) {
    if (cls.startsWith('_about')) continue;
    const have = await existing(cls);
    created[cls] = 0;
    for (const row of rows) {
      const ctx = { suffix: '' };
      const attrs = {};
      for (const [k, v] of Object.entries(row)) {
        if (!['seedKey', 'schedule', 'date'].includes(k)) attrs[k] = value(v, ctx);
      }
      if (row.date) {
        const start = at(row.date);
        const date = dates[`${attrs.activity.id}|${start.toISOString()}`];
        if (!date) throw new Error(`seed: no ActivityDate for ${row.seedKey}`);
        attrs.activityDate = date;
        ctx.suffix = `@${start.toISOString()}`;
      }
      const seedKey = row.seedKey + ctx.suffix;
      let obj = have.get(seedKey);
      if (!obj) {
        obj = cls === '_User' ? new Parse.User() : new Parse.Object(cls);
        obj.set({ ...attrs, seedKey });
        if (cls === 'Booking') {
          const activity = await attrs.activity.fetch(M);
          obj.set({ start: attrs.activityDate.get('start'), end: attrs.activityDate.get('end'),
            partner: activity.get('partner'), comments: [] });
          obj.setACL(new Parse.ACL({ [attrs.member.id]: { read: true } }));
          attrs.activityDate.increment('usedCapacity');
          await attrs.activityDate.save(null, M);
        }
        if (cls === 'Payment') obj.setACL(new Parse.ACL({ [attrs.user.id]: { read: true } }));
        if (attrs.createdAt) {
          // The SDK drops createdAt; parse-server takes it only with maintenance rights (the seed's past invoices).
          const config = Config.get(Parse.applicationId);
          const { response } = await rest.create(config, Auth.maintenance(config), cls,
            { ...obj._getSaveJSON(), createdAt: Parse._encode(attrs.createdAt) });
          obj = await new Parse.Query(cls).get(response.objectId, M);
        } else {
          await obj.save(null, M);
        }
        // parse-server marks a new user's e-mail unverified; the seed's flag is set afterwards.
        if (cls === '_User' && row.emailVerified) await obj.save({ emailVerified: true }, M);
        created[cls]++;
      }
      refs[`${cls}:${row.seedKey}`] = { obj, suffix: ctx.suffix };
      if (cls === 'Activity' && row.schedule) await seedDates(obj, row.seedKey, row.schedule);
    }
  }
  // The app reads the member's favourites with a client query on UserReaction before anyone has
  // reacted; a class that does not exist yet refuses client queries, so it is made here.
  await new Parse.Schema('UserReaction').get().catch(() => new Parse.Schema('UserReaction').addPointer('user', '_User')
    .addString('targetClassName').addString('targetId').addString('type').save());
  return created;
};
