// Local stand-in of the app's servers (stubs/server): a small replacement of the app's own REST API,
// written from the app's Retrofit callers. Every route works on the rows parse-server keeps in PostgreSQL,
// through the Parse JS SDK with the master key. Billing answers unpaid; the URL shortener, the Vimeo player
// config, SMS, e-mail, Facebook sign-in and the website's pages are plain local stand-ins of outside services.
const crypto = require('crypto');
const zlib = require('zlib');
const express = require('express');

const LIVE = ['scheduled', 'reservation', 'active'];
const DAY = 864e5;

class ApiError extends Error {
  constructor(status, code, message) {
    super(message);
    this.status = status;
    this.code = code;
  }
}
const fail = (status, code, message) => {
  throw new ApiError(status, code, message);
};

const csv = v => (v ? String(v).split(',').map(s => s.trim()).filter(Boolean) : []);
const iso = d => (d ? { __type: 'Date', iso: d.toISOString() } : null);
const startOfDay = d => new Date(new Date(d).setHours(0, 0, 0, 0));
const hm = d => d.toTimeString().slice(0, 5);
const hhmmUtc = d => d.getUTCHours() * 100 + d.getUTCMinutes();
const address = o => [o.get('street') || o.get('profileStreet'),
  [o.get('zipCode') || o.get('profileZipCode'), o.get('city') || o.get('profileCity')].filter(Boolean).join(' ')]
  .filter(Boolean).join(', ');
const needleOf = t => (t ? String(t).replace(/\*/g, '').trim().toLowerCase() : '');
const matches = (needle, ...hay) => !needle || hay.some(h => h && String(h).toLowerCase().includes(needle));
const page = (list, p) => list.slice(Number(p.from) || 0, p.size ? (Number(p.from) || 0) + Number(p.size) : undefined);

// ISO dates, and Java's Date.toString() ("Mon Jan 01 10:00:00 CET 2024", read as server time).
function parseDate(s) {
  if (!s) return null;
  let d = new Date(String(s).replace(/([+-]\d{2})(\d{2})$/, '$1:$2'));
  if (isNaN(d)) d = new Date(String(s).replace(/^\w{3} (\w{3} \d{1,2}) ([\d:]{8}) \S+ (\d{4})$/, '$1 $3 $2'));
  return isNaN(d) ? null : d;
}

function billingPeriod(user, ref = new Date()) {
  const day = Math.min(Math.max(user.get('membershipDay') || 1, 1), 28);
  const start = new Date(ref.getFullYear(), ref.getMonth(), day);
  if (start > ref) start.setMonth(start.getMonth() - 1);
  const end = new Date(start);
  end.setMonth(end.getMonth() + 1);
  return { start, end };
}

const CRC = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
const crc32 = buf => (buf.reduce((c, b) => CRC[(c ^ b) & 0xff] ^ (c >>> 8), 0xffffffff) ^ 0xffffffff) >>> 0;

// A plain solid square for placeholder art; the colour follows the name.
function png(name) {
  const rgb = crypto.createHash('md5').update(name).digest().subarray(0, 3).map(b => 64 + (b % 160));
  const chunk = (type, data) => {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32(Buffer.concat([Buffer.from(type), data])));
    return Buffer.concat([len, Buffer.from(type), data, crc]);
  };
  const size = 64;
  const head = Buffer.alloc(13);
  head.writeUInt32BE(size, 0);
  head.writeUInt32BE(size, 4);
  head.set([8, 2, 0, 0, 0], 8);
  const row = Buffer.concat([Buffer.from([0]), ...Array(size).fill(Buffer.from(rgb))]);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', head),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

// A one-page PDF with one line of Helvetica text per entry; the xref offsets are counted from the bytes written.
function pdf(lines) {
  const text = lines.map((l, i) => `BT /F1 14 Tf 72 ${770 - i * 24} Td (${String(l).replace(/[\\()]/g, '\\$&')}) Tj ET`).join('\n');
  const objects = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
    '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>',
    `<< /Length ${Buffer.byteLength(text, 'latin1')} >>\nstream\n${text}\nendstream`, '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>'];
  let out = '%PDF-1.4\n';
  const offsets = objects.map((o, i) => {
    const at = Buffer.byteLength(out, 'latin1');
    out += `${i + 1} 0 obj\n${o}\nendobj\n`;
    return at;
  });
  const xref = Buffer.byteLength(out, 'latin1');
  out += `xref\n0 ${objects.length + 1}\n0000000000 65535 f \n${offsets.map(o => `${String(o).padStart(10, '0')} 00000 n \n`).join('')}`
    + `trailer\n<< /Size ${objects.length + 1} /Root 1 0 R >>\nstartxref\n${xref}\n%%EOF\n`;
  return Buffer.from(out, 'latin1');
}

function multipart(buf, boundary) {
  const parts = {};
  const sep = Buffer.from(`--${boundary}`);
  let pos = buf.indexOf(sep);
  while (pos !== -1) {
    const next = buf.indexOf(sep, pos + sep.length);
    if (next === -1) break;
    const part = buf.subarray(pos + sep.length + 2, next - 2);
    const cut = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, cut).toString();
    const name = /name="([^"]*)"/.exec(head);
    if (name) {
      parts[name[1]] = { data: part.subarray(cut + 4), filename: (/filename="([^"]*)"/.exec(head) || [])[1],
        type: (/content-type:\s*(\S+)/i.exec(head) || [])[1] };
    }
    pos = next;
  }
  return parts;
}

module.exports = function api({ Parse, host, restKey, searchToken, shortenerKey, intercomSecret }) {
  const M = { useMasterKey: true };
  const Q = cls => new Parse.Query(cls);
  const all = (cls, build) => {
    const q = Q(cls).limit(10000);
    if (build) build(q);
    return q.find(M);
  };
  const own = (row, user, key = 'member') => {
    if (row.get(key).id !== user.id) fail(404, 101, 'Object not found.');
    return row;
  };
  const ownerACL = user => new Parse.ACL({ [user.id]: { read: true } });

  // JSON and form bodies alike (the app labels every request as JSON).
  const body = (req, res, next) => {
    if (req.is('multipart/*')) return next();
    express.text({ type: () => true, limit: '2mb' })(req, res, err => {
      if (err) return next(err);
      const raw = typeof req.body === 'string' ? req.body : '';
      try {
        req.body = raw ? JSON.parse(raw) : {};
      } catch (e) {
        req.body = Object.fromEntries(new URLSearchParams(raw));
      }
      next();
    });
  };

  // The member behind the x-session header (a Parse session token).
  async function member(req, required = true) {
    const token = req.get('x-session');
    const user = token ? await Parse.User.me(token).catch(() => fail(401, 209, 'Invalid session token')) : null;
    if (!user && required) fail(401, 209, 'Please log in first.');
    return user;
  }

  async function memberContext(user) {
    const ctx = { user, favActivities: new Set(), favPartners: new Set(), bookingByDate: new Map() };
    if (!user) return ctx;
    for (const r of await all('UserReaction', q => q.equalTo('user', user).equalTo('type', 'fav'))) {
      (r.get('targetClassName') === 'Partner' ? ctx.favPartners : ctx.favActivities).add(r.get('targetId'));
    }
    for (const b of await all('Booking', q => q.equalTo('member', user).containedIn('status', LIVE))) {
      if (b.get('activityDate')) ctx.bookingByDate.set(b.get('activityDate').id, b);
    }
    return ctx;
  }

  async function regionIndex() {
    const regions = await all('Region');
    const byId = new Map(regions.map(r => [r.id, r]));
    return new Map(regions.map(r => [r.get('slug'),
      { country: r.get('country'), parent: r.get('parent') && byId.get(r.get('parent').id).get('slug') }]));
  }
  const inRegions = (idx, slug, wanted) => wanted.has(slug) || wanted.has((idx.get(slug) || {}).parent);

  const productOf = user => (user.get('product') ? user.get('product').fetch(M).catch(() => null) : null);

  const dateJson = d => {
    if (!d) return null;
    const j = d.toJSON();
    delete j.activity;
    return j;
  };
  const partnerJson = (p, ctx) => {
    if (!p) return null;
    const j = p.toJSON();
    if (ctx && ctx.user) j.favourite = ctx.favPartners.has(p.id);
    return j;
  };
  const activityJson = (a, d, ctx) => {
    const j = a.toJSON();
    j.partner = partnerJson(a.get('partner'), ctx);
    j.activityDate = dateJson(d);
    if (ctx && ctx.user) {
      j.favourite = ctx.favActivities.has(a.id);
      j.bookingId = d && ctx.bookingByDate.has(d.id) ? ctx.bookingByDate.get(d.id).id : null;
    }
    return j;
  };
  const bookingJson = (b, a, d) => ({ ...b.toJSON(), member: undefined, ACL: undefined,
    activity: a ? activityJson(a, null) : null, activityDate: dateJson(d), partner: a ? partnerJson(a.get('partner')) : null });
  const productJson = (p, coupon) => {
    const j = p.toJSON();
    j.logo = j.logoFile || null;
    if (coupon && coupon.get('valid') && !(j.logicFlags || []).includes('NO_COUPONS') && j.price) {
      j.discountedPrice = Math.round(j.price * (100 - (coupon.get('discount') || 0))) / 100;
    }
    return j;
  };
  const userName = u => [u.get('firstName'), u.get('lastName')].filter(Boolean).join(' ');
  const feedUser = (u, status) => ({ objectId: u.id, firstName: u.get('firstName') || '', lastName: u.get('lastName') || '',
    imageUrl: (u.get('imageFile') || {}).url || null, bookingStatus: status || null });
  const bookable = (a, d, now) => (d.get('usedCapacity') || 0) < d.get('maxCapacity')
    && d.get('start').getTime() - (a.get('bookingPeriod') || 0) * 36e5 > now.getTime();
  const es = (hits, total, type) => ({ took: 0, timed_out: false, _shards: { total: 1, successful: 1, failed: 0 },
    hits: { total, hits: hits.map(([id, source]) => ({ _id: id, _type: type, _source: source })) } });

  // Visits left for the member, counted from the member's bookings against the product's benefits.
  async function limitsFor(user, day, activity, prompts) {
    const product = await productOf(user);
    const benefits = (product && product.get('benefits')) || {};
    const perDay = benefits.visitsPerDay || 0;
    const maxOpen = benefits.reservations || 0;
    const maxSpecial = benefits.specialVisits || 0;
    const bookings = await all('Booking', q => q.equalTo('member', user).containedIn('status', LIVE).include('activity'));
    const from = startOfDay(day);
    const until = new Date(from.getTime() + DAY);
    const now = new Date();
    const period = billingPeriod(user, day);
    const usedDay = bookings.filter(b => b.get('start') >= from && b.get('start') < until).length;
    const open = bookings.filter(b => b.get('status') !== 'active' && b.get('end') > now).length;
    const special = bookings.filter(b => b.get('start') >= period.start && b.get('start') < period.end
      && (b.get('activity').get('bookingMinimum') || 1) >= 2).length;
    const limit = (icon, title, used, max) => ({ icon: used >= max ? `${icon}-grey` : icon, title, text: `${used} of ${max} used` });
    const isSpecial = !!activity && (activity.get('bookingMinimum') || 1) >= 2;
    let available = Math.min(perDay - usedDay, maxOpen - open);
    if (isSpecial) available = Math.min(available, maxSpecial - special);
    let reason = null;
    if (!product || user.get('membershipStatus') !== 'active') {
      available = 0;
      reason = 'You have no active membership.';
    } else if (available <= 0) {
      reason = perDay <= usedDay ? 'You have used all visits of that day.'
        : maxOpen <= open ? 'You have reached your open reservations.' : 'You have used all special workouts of this period.';
    }
    available = Math.max(available, 0);
    let prompt = null;
    if (prompts && activity && available > 0) {
      if (isSpecial) {
        prompt = { title: 'Special workout', text: `This workout takes ${activity.get('bookingMinimum')} credits or one special workout.`, icon: 'special' };
      } else if (perDay - usedDay === 1) {
        prompt = { title: 'Last visit of the day', text: 'After this booking no visits are left for that day.', icon: 'daily' };
      }
    }
    return {
      limits: [limit('daily', 'Visits per day', usedDay, perDay), limit('reservation', 'Open reservations', open, maxOpen),
        limit('special', 'Special workouts this period', special, maxSpecial)],
      visit: { visitsAvailable: available, rejectionReason: reason && { code: 422, message: reason, status: 422 } },
      prompts: prompt && { bookingPrompt: prompt }
    };
  }

  async function feedJson(item, ctx) {
    const j = item.toJSON();
    const a = item.get('activity');
    const d = item.get('activityDate');
    const b = item.get('booking');
    const claps = await all('UserReaction', q => q.equalTo('type', 'clap').equalTo('targetClassName', 'FeedItem')
      .equalTo('targetId', item.id).include('user'));
    const comments = await Q('Comment').equalTo('feedItem', item).equalTo('status', 'active').count(M);
    const going = d ? await all('Booking', q => q.equalTo('activityDate', d).containedIn('status', LIVE).include('member')) : [];
    const mine = ctx.user && going.find(x => x.get('member').id === ctx.user.id);
    const author = item.get('author');
    delete j.author;
    return Object.assign(j, {
      reactionCounts: { claps: claps.length, comments },
      userReactions: { clapped: !!ctx.user && claps.some(c => c.get('user').id === ctx.user.id) },
      users: going.length ? going.map(x => feedUser(x.get('member'), x.get('status'))) : author ? [feedUser(author)] : [],
      targetStart: d ? iso(d.get('start')) : null,
      targetEnd: d ? iso(d.get('end')) : null,
      activity: a ? activityJson(a, d, ctx) : null,
      activityDate: dateJson(d),
      userBooking: mine ? { objectId: mine.id, status: mine.get('status') } : null,
      booking: b ? bookingJson(b, a, d) : null
    });
  }
  const FEED_INCLUDE = ['activity', 'activity.partner', 'activityDate', 'author', 'booking'];
  const commentJson = c => ({ objectId: c.id, createdAt: c.createdAt.toISOString(), updatedAt: c.updatedAt.toISOString(),
    text: c.get('text'), status: c.get('status'), user: feedUser(c.get('user')) });

  async function ticket(b, user) {
    await b.fetchWithInclude(['activity', 'activity.partner', 'activityDate'], M);
    const a = b.get('activity');
    const p = a.get('partner');
    return { booking: bookingJson(b, a, b.get('activityDate')),
      display: { time: hm(b.get('start')), title: a.get('name'), partnerTitle: p.get('name'), partnerInfo: address(p),
        userTitle: userName(user), userMemberId: user.get('memberId'), userPicture: (user.get('imageFile') || {}).url || null } };
  }

  const sessionOf = user => ({ sessionToken: user.getSessionToken() });
  // A new member's number follows the highest one given so far.
  const nextMemberId = async () => `M-${Math.max(1000, ...(await all(Parse.User, q => q.startsWith('memberId', 'M-')))
    .map(u => parseInt(u.get('memberId').slice(2), 10) || 0)) + 1}`;
  const logIn = (email, password) => Parse.User.logIn(String(email || '').toLowerCase(), String(password || ''))
    .catch(() => fail(422, 101, 'Wrong e-mail address or password.'));

  const r = express.Router();

  // ---- search (the answers have the shape of an Elasticsearch reply)
  r.use('/search', (req, res, next) => next(req.query.token === searchToken ? undefined : new ApiError(403, 403, 'Invalid search token')));

  r.get('/search/activities', async (req, res) => {
    const p = req.query;
    const ctx = await memberContext(await member(req, false));
    const idx = await regionIndex();
    const types = csv(p.types || 'infrastructure,course');
    const [ids, dateIds, partners, cats, modes, countries] =
      [p.activities, p.activityDates, p.partners, p.categories, p.participationModes, p.countries].map(csv);
    const regions = new Set(csv(p.regions));
    const needle = needleOf(p.text);
    const start = parseDate(p.start) || new Date();
    const end = parseDate(p.end);
    const acts = new Map((await all('Activity', q => q.equalTo('status', 'active').include(['partner', 'partner.interview'])))
      .map(a => [a.id, a]));
    const hits = [];
    if (types.includes('course') || dateIds.length) {
      const dates = await all('ActivityDate', q => {
        q.ascending('start');
        if (dateIds.length) return q.containedIn('objectId', dateIds);
        q.greaterThanOrEqualTo('start', start);
        if (end) q.lessThanOrEqualTo('start', end);
      });
      for (const d of dates) if (acts.has(d.get('activity').id)) hits.push([acts.get(d.get('activity').id), d]);
    }
    if (types.includes('infrastructure') && !dateIds.length) {
      for (const a of acts.values()) if (a.get('type') === 'infrastructure') hits.push([a, null]);
    }
    const from = parseInt(p.startHours, 10);
    const to = parseInt(p.endHours, 10);
    const now = new Date();
    const inHours = d => {
      if (isNaN(from) || isNaN(to)) return true;
      const t = hhmmUtc(d);
      return from <= to ? t >= from && t <= to : t >= from || t <= to;
    };
    const none = { id: null, get: () => null };
    const found = hits.filter(([a, d]) => {
      const partner = a.get('partner') || none;
      const own = a.get('categories') || [];
      return (!ids.length || ids.includes(a.id))
        && (!partners.length || partners.includes(partner.id))
        && (!cats.length || own.some(c => cats.includes(c)))
        && (!modes.length || (a.get('participationModes') || []).some(m => modes.includes(m)))
        && (!countries.length || countries.includes((idx.get(a.get('region')) || {}).country))
        && (!regions.size || inRegions(idx, a.get('region'), regions))
        && matches(needle, a.get('name'), a.get('description'), partner.get('name'), ...own)
        && (p.favourites !== 'true' || ctx.favActivities.has(a.id) || ctx.favPartners.has(partner.id))
        && (!d || inHours(d.get('start')))
        && (p.showOnlyAvailable !== 'true' || !d || bookable(a, d, now));
    });
    found.sort(([a, d], [b, e]) => (d ? d.get('start').getTime() : Infinity) - (e ? e.get('start').getTime() : Infinity)
      || String(a.get('name')).localeCompare(b.get('name')));
    res.json(es(page(found, p).map(([a, d]) => [d ? d.id : a.id, activityJson(a, d, ctx)]), found.length, 'Activity'));
  });

  r.get('/search/partners', async (req, res) => {
    const p = req.query;
    const ctx = await memberContext(await member(req, false));
    const idx = await regionIndex();
    const [ids, cats, countries] = [p.partners, p.categories, p.countries].map(csv);
    const regions = new Set(csv(p.regions));
    const needle = needleOf(p.text);
    const found = (await all('Partner', q => q.include('interview').ascending('name'))).filter(x => {
      const own = x.get('categories') || [];
      return (!ids.length || ids.includes(x.id))
        && (!cats.length || own.some(c => cats.includes(c)))
        && (!countries.length || countries.includes(x.get('country')))
        && (!regions.size || inRegions(idx, x.get('region'), regions))
        && matches(needle, x.get('name'), x.get('partnerDescription'), x.get('profileCity'), ...own)
        && (p.favourites !== 'true' || ctx.favPartners.has(x.id));
    });
    res.json(es(page(found, p).map(x => [x.id, partnerJson(x, ctx)]), found.length, 'Partner'));
  });

  r.get('/search/categories', async (req, res) => {
    const regions = new Set(csv(req.query.regions));
    let cats = await all('Category', q => q.ascending('name'));
    if (regions.size) {
      const idx = await regionIndex();
      const used = new Set((await all('Partner')).filter(x => inRegions(idx, x.get('region'), regions))
        .flatMap(x => x.get('categories') || []));
      cats = cats.filter(c => used.has(c.get('slug')));
    }
    res.json(cats.map(c => c.toJSON()));
  });

  const regionsOf = async codes => (await all('Region', q => q.ascending('name')))
    .filter(x => !codes.length || codes.includes(x.get('country')))
    .sort((a, b) => !!a.get('parent') - !!b.get('parent'))
    .map(x => x.toJSON());
  r.get('/search/regions', async (req, res) => res.json(await regionsOf(csv(req.query.countries))));
  r.get('/search/countries', async (req, res) => {
    const regions = await regionsOf([]);
    res.json((await all('Country', q => q.ascending('name')))
      .map(c => ({ code: c.get('code'), name: c.get('name'), regions: regions.filter(x => x.country === c.get('code')) })));
  });

  // ---- bookings and limits
  r.post('/bookings/reservation', async (req, res) => {
    const user = await member(req);
    const b = req.body;
    if (b.memberId && b.memberId !== user.id) fail(403, 403, 'Reservations are made for the logged-in member only.');
    const activity = await Q('Activity').include('partner').get(b.activityId, M);
    const date = b.activityDateId ? await Q('ActivityDate').get(b.activityDateId, M) : null;
    const start = date ? date.get('start') : parseDate(b.start) || new Date();
    const end = date ? date.get('end') : parseDate(b.end) || new Date(start.getTime() + 36e5);
    if (date) {
      if (date.get('activity').id !== activity.id) fail(422, 422, 'This date belongs to another workout.');
      if ((date.get('usedCapacity') || 0) >= date.get('maxCapacity')) fail(422, 422, 'This workout is booked out.');
      if (!bookable(activity, date, new Date())) fail(422, 422, 'Booking for this workout has closed.');
      const taken = await Q('Booking').equalTo('member', user).equalTo('activityDate', date).containedIn('status', LIVE).first(M);
      if (taken) fail(422, 422, 'You have already booked this workout.');
    }
    const limits = await limitsFor(user, start, activity);
    if (limits.visit.visitsAvailable <= 0) fail(422, 422, limits.visit.rejectionReason.message);
    const byRequest = (activity.get('reservationTypes') || []).some(t => ['mail', 'sms'].includes(String(t).toLowerCase()));
    const booking = new Parse.Object('Booking', { member: user, activity, partner: activity.get('partner'), start, end,
      status: byRequest ? 'reservation' : 'scheduled', comments: [] });
    if (date) booking.set('activityDate', date);
    booking.setACL(ownerACL(user));
    await booking.save(null, M);
    if (date) await date.increment('usedCapacity').save(null, M);
    res.json(bookingJson(booking, activity, date));
  });

  r.post('/bookings/:id/cancel', async (req, res) => {
    const user = await member(req);
    const booking = own(await Q('Booking').include(['activity', 'activity.partner', 'activityDate']).get(req.params.id, M), user);
    const status = booking.get('status');
    const a = booking.get('activity');
    const d = booking.get('activityDate');
    if (!['scheduled', 'reservation'].includes(status)) fail(422, 422, `A booking in state ${status} cannot be cancelled.`);
    if (status !== 'reservation' && booking.get('start').getTime() - (a.get('cancelationPeriod') || 0) * 36e5 <= Date.now()) {
      fail(422, 422, 'The cancellation period for this workout is over.');
    }
    await booking.save({ status: 'canceled' }, M);
    if (d) await d.increment('usedCapacity', -1).save(null, M);
    res.json(bookingJson(booking, a, d));
  });

  r.get('/limits', async (req, res) => res.json(await limitsFor(await member(req), parseDate(req.query.start) || new Date())));
  r.get('/limits/activity/:id', async (req, res) => {
    const user = await member(req);
    const activity = await Q('Activity').get(req.params.id, M)
      .catch(async () => (await Q('ActivityDate').include('activity').get(req.params.id, M)).get('activity'));
    res.json(await limitsFor(user, parseDate(req.query.start) || new Date(), activity, req.query.prompts !== 'false'));
  });

  // The app reads a period's end as its last day (a pause starts the day after); billingPeriod's end is the next period's first.
  const periodJson = p => ({ start: iso(p.start), end: iso(new Date(p.end.getFullYear(), p.end.getMonth(), p.end.getDate() - 1)) });
  r.get('/credits/:userId/stats', async (req, res) => {
    const user = await member(req);
    if (req.params.userId !== user.id) fail(403, 403, 'Stats are only shown to their member.');
    const product = await productOf(user);
    const period = billingPeriod(user);
    const next = billingPeriod(user, period.end);
    const bookings = await all('Booking', q => q.equalTo('member', user).containedIn('status', LIVE)
      .greaterThanOrEqualTo('start', period.start).lessThan('start', period.end).include('activity'));
    const used = bookings.reduce((sum, b) => sum + (b.get('activity').get('bookingMinimum') || 1), 0);
    const credits = product ? (product.get('creditsPerCycle') || 0) + (product.get('oneTimeCredits') || 0) : 0;
    const unlimited = !!product && !!product.get('unlimited');
    const open = await Q('Booking').equalTo('member', user).containedIn('status', ['scheduled', 'reservation'])
      .greaterThan('end', new Date()).count(M);
    res.json({ userId: user.id, productId: product ? product.id : '', unlimited, productIsUnlimited: unlimited,
      availableCredits: unlimited ? 0 : Math.max(credits - used, 0), creditsUser: credits,
      billableCreditsUsed: unlimited ? 0 : Math.max(used - credits, 0),
      sharedCreditsPerCycle: (product && product.get('sharedCreditsPerCycle')) || 0, sharedCreditsUsed: 0,
      reservationsLimit: ((product && product.get('benefits')) || {}).reservations || 0, reservationsUsed: open,
      billingPeriod: periodJson(period), nextBillingPeriod: periodJson(next) });
  });

  r.post('/installations/:id', async (req, res) => {
    const user = await member(req, false);
    const row = (await Q('AppInstallation').equalTo('installationId', req.params.id).first(M)) || new Parse.Object('AppInstallation');
    if (user) row.set('user', user);
    await row.save({ ...req.body, installationId: req.params.id }, M);
    res.json({ objectId: row.id });
  });

  // ---- check-in
  r.post('/checkin/scan', async (req, res) => {
    const user = await member(req);
    const parts = String(req.body.url || '').split('?')[0].split('/');
    const partnerId = parts.includes('partner') ? parts[parts.indexOf('partner') + 1] : null;
    if (!partnerId) fail(422, 422, 'This is not a check-in code.');
    const partner = await Q('Partner').get(partnerId, M);
    const ctx = await memberContext(user);
    const now = new Date();
    const bookings = await all('Booking', q => q.equalTo('member', user).equalTo('partner', partner)
      .containedIn('status', ['scheduled', 'reservation']).greaterThanOrEqualTo('end', now)
      .lessThan('start', new Date(startOfDay(now).getTime() + DAY)).include(['activity', 'activity.partner', 'activityDate'])
      .ascending('start'));
    const workouts = bookings.map(b => {
      const a = b.get('activity');
      return { activity: { ...activityJson(a, b.get('activityDate'), ctx), bookingId: b.id },
        display: { time: `${hm(b.get('start'))} - ${hm(b.get('end'))}`, address: address(a), title: a.get('name') } };
    });
    for (const a of await all('Activity', q => q.equalTo('partner', partner).equalTo('type', 'infrastructure')
      .equalTo('status', 'active').include('partner'))) {
      workouts.push({ activity: activityJson(a, null, ctx),
        display: { time: a.get('trainingHours') || 'Drop-in', address: address(a), title: a.get('name') } });
    }
    res.json({ workouts, display: workouts.length ? null
      : { noWorkoutReasons: `You have no workout booked at ${partner.get('name')} today.` } });
  });

  r.post('/checkin/verify', async (req, res) => {
    const user = await member(req);
    const { activityId, bookingId } = req.body;
    let booking;
    if (bookingId) {
      booking = own(await Q('Booking').get(bookingId, M), user);
      if (!LIVE.includes(booking.get('status'))) fail(422, 422, `A booking in state ${booking.get('status')} cannot be checked in.`);
    } else {
      const activity = await Q('Activity').get(activityId, M);
      const limits = await limitsFor(user, new Date(), activity);
      if (limits.visit.visitsAvailable <= 0) fail(422, 422, limits.visit.rejectionReason.message);
      const start = new Date();
      const minutes = activity.get('bookingUnit') === 'minutes' ? activity.get('bookingQuantity') || 60 : 120;
      booking = new Parse.Object('Booking', { member: user, activity, partner: activity.get('partner'), start,
        end: new Date(start.getTime() + minutes * 60000), comments: [] });
      booking.setACL(ownerACL(user));
    }
    await booking.save({ status: 'active', checkedInAt: new Date() }, M);
    res.json({ tickets: [await ticket(booking, user)] });
  });

  r.get('/checkin/tickets', async (req, res) => {
    const user = await member(req);
    const bookings = await all('Booking', q => q.equalTo('member', user).equalTo('status', 'active')
      .greaterThanOrEqualTo('start', startOfDay(new Date())).descending('start'));
    res.json({ tickets: await Promise.all(bookings.map(b => ticket(b, user))) });
  });

  r.post('/checkin/report', async (req, res) => {
    const user = await member(req);
    const { partnerId, comment, location, source } = req.body;
    const problem = new Parse.Object('CheckInProblem', { member: user, partner: await Q('Partner').get(partnerId, M),
      comment: comment || '', source: source || '' });
    if (location && location.latitude !== undefined) problem.set('location', new Parse.GeoPoint(location.latitude, location.longitude));
    await problem.save(null, M);
    res.json({ objectId: problem.id });
  });

  // ---- feed, comments and reactions
  r.get('/feeds/users', async (req, res) => {
    const p = req.query;
    const ctx = await memberContext(await member(req, false));
    const idx = await regionIndex();
    const wanted = p.region && [p.region, (idx.get(p.region) || {}).parent];
    const items = (await all('FeedItem', q => q.descending('createdAt').include(FEED_INCLUDE)))
      .filter(i => (!wanted || !i.get('region') || wanted.includes(i.get('region')))
        && (!p.country || !i.get('country') || i.get('country') === p.country));
    const skip = Number(p.skip) || 0;
    res.json(await Promise.all(items.slice(skip, skip + (Number(p.limit) || 20)).map(i => feedJson(i, ctx))));
  });

  r.get('/feeds/items/:id', async (req, res) =>
    res.json(await feedJson(await Q('FeedItem').include(FEED_INCLUDE).get(req.params.id, M), await memberContext(await member(req, false)))));

  r.post('/feeds/items/:id/comment', async (req, res) => {
    const user = await member(req);
    const text = String(req.body.text || '').trim();
    if (!text) fail(422, 422, 'A comment needs a text.');
    const comment = new Parse.Object('Comment', { feedItem: await Q('FeedItem').get(req.params.id, M), user, text, status: 'active' });
    await comment.save(null, M);
    res.json(commentJson(comment));
  });

  r.get('/feeds/items/:id/comments', async (req, res) => {
    const item = await Q('FeedItem').get(req.params.id, M);
    res.json((await all('Comment', q => q.equalTo('feedItem', item).equalTo('status', 'active').include('user')
      .ascending('createdAt'))).map(commentJson));
  });

  r.get('/feeds/items/:id/reactions', async (req, res) => {
    const claps = await all('UserReaction', q => q.equalTo('type', 'clap').equalTo('targetClassName', 'FeedItem')
      .equalTo('targetId', req.params.id).include('user'));
    res.json({ claps: claps.map(c => feedUser(c.get('user'))) });
  });

  r.delete('/comments/:id', async (req, res) => {
    const comment = own(await Q('Comment').get(req.params.id, M), await member(req), 'user');
    await comment.save({ status: 'deleted' }, M);
    res.json({});
  });

  r.post('/comments/:id/report', async (req, res) => {
    const user = await member(req);
    const comment = await Q('Comment').get(req.params.id, M);
    comment.addUnique('reportedBy', user.id);
    await comment.save(null, M);
    res.json({});
  });

  r.post('/feeds/share', async (req, res) => {
    const user = await member(req);
    const booking = own(await Q('Booking').include(['activity', 'activityDate']).get(req.body.targetId || req.body.bookingId, M), user);
    const activity = booking.get('activity');
    const idx = await regionIndex();
    const region = activity.get('region');
    const shared = (await all('FeedItem', q => q.equalTo('author', user))).find(i => (i.get('booking') || {}).id === booking.id);
    const item = shared || new Parse.Object('FeedItem', {
      type: 'course', author: user, activity, booking, region: (idx.get(region) || {}).parent || region,
      country: (idx.get(region) || {}).country, i18nText: { en: `${user.get('firstName') || ''} is going to ${activity.get('name')}.`,
        de: `${user.get('firstName') || ''} geht zu ${activity.get('name')}.` } });
    if (booking.get('activityDate')) item.set('activityDate', booking.get('activityDate'));
    await item.save(null, M);
    res.json({ objectId: item.id });
  });

  r.post('/analyticsevents/:kind/:id/:type', async (req, res) => {
    const user = await member(req, false);
    const event = new Parse.Object('AnalyticsEvent', { kind: req.params.kind, targetId: req.params.id, type: req.params.type });
    if (user) event.set('user', user);
    await event.save(null, M);
    res.json({});
  });

  const KINDS = { activity: 'Activity', partner: 'Partner', feeditem: 'FeedItem' };
  const react = add => async (req, res) => {
    const user = await member(req);
    const cls = KINDS[req.params.kind] || fail(404, 404, 'Unknown reaction target.');
    const { id, type } = req.params;
    await Q(cls).get(id, M);
    const found = await all('UserReaction', q => q.equalTo('user', user).equalTo('targetClassName', cls)
      .equalTo('targetId', id).equalTo('type', type));
    if (add && !found.length) {
      const reaction = new Parse.Object('UserReaction', { user, targetClassName: cls, targetId: id, type });
      reaction.setACL(ownerACL(user));
      await reaction.save(null, M);
    }
    if (!add) await Parse.Object.destroyAll(found, M);
    res.json({});
  };
  r.post('/reactions/:kind/:id/:type', react(true));
  r.delete('/reactions/:kind/:id/:type', react(false));

  // ---- feedback
  r.get('/feedback', async (req, res) => {
    const user = await member(req);
    const now = Date.now();
    const bookings = await all('Booking', q => q.equalTo('member', user).containedIn('status', ['scheduled', 'active'])
      .lessThan('end', new Date(now)).greaterThan('end', new Date(now - 14 * DAY)).notEqualTo('feedbackGiven', true)
      .include(['activity', 'activity.partner']).descending('end'));
    res.json(bookings.map(b => ({ objectId: b.id, activity: activityJson(b.get('activity'), null),
      partner: { name: b.get('activity').get('partner').get('name'), coverFile: b.get('activity').get('partner').get('coverFile') || null },
      start: iso(b.get('start')) })));
  });

  r.get('/feedback/terms', async (req, res) =>
    res.json((await all('FeedbackTerm', q => q.ascending('slug')))
      .map(t => ({ slug: t.get('slug'), min: t.get('min'), max: t.get('max'), i18nLabel: t.get('i18nLabel'), logicFlags: t.get('logicFlags') }))));

  r.post('/feedback', async (req, res) => {
    const user = await member(req);
    const { bookingId, value, terms, comment } = req.body;
    const booking = own(await Q('Booking').get(bookingId, M), user);
    await new Parse.Object('Feedback', { member: user, booking, activity: booking.get('activity'), partner: booking.get('partner'),
      value: Number(value) || 0, terms: terms || {}, comment: comment || '' }).save(null, M);
    await booking.save({ feedbackGiven: true }, M);
    res.json({});
  });

  // ---- membership
  r.get('/memberships/info', async (req, res) => {
    const user = await member(req);
    const product = await productOf(user);
    const status = user.get('membershipStatus') || 'new';
    const period = billingPeriod(user);
    const pauses = await Q('MembershipAction').equalTo('member', user).equalTo('action', 'pause_product').count(M);
    const allowed = status === 'active' ? ['create_pause', 'change_product'] : [];
    if (status === 'active' && product && product.get('price') > 0) allowed.push('change_paymentdata');
    if (pauses) allowed.push('delete_pause');
    res.json({ membershipInfos: [
      { title: 'Plan', color: null, info: product ? product.get('name') : '-' },
      { title: 'Status', color: status === 'active' ? '#2E7D32' : '#C62828', info: status },
      { title: 'Billing period', color: null, info: `${period.start.toDateString()} - ${new Date(period.end - 1).toDateString()}` }
    ], membershipAllowedActions: allowed });
  });

  r.get('/memberships/actions', async (req, res) => {
    const user = await member(req);
    const actions = await all('MembershipAction', q => q.equalTo('member', user).include('product').ascending('start'));
    res.json({ membershipActions: actions.map(x => {
      const pause = x.get('action') === 'pause_product';
      const product = x.get('product');
      return { actionId: x.id, date: x.get('start').toDateString(), title: pause ? 'Pause' : 'Plan change',
        info: pause ? `${x.get('start').toDateString()} - ${x.get('end').toDateString()}` : product ? product.get('name') : '',
        data: { action: x.get('action'), product: product ? productJson(product) : null, date: iso(x.get('start')),
          dateRange: pause ? { from: x.get('start').toISOString(), to: x.get('end').toISOString() } : null } };
    }) });
  });

  r.post('/memberships/actions', async (req, res) => {
    const user = await member(req);
    const { action, start, end, productId } = req.body;
    const from = parseDate(start) || (action === 'start_product' ? billingPeriod(user).end : null);
    const to = parseDate(end);
    if (!action || !from) fail(422, 422, 'An action needs a type and a start date.');
    if (action === 'pause_product' && !(to > from)) fail(422, 422, 'A pause ends after it starts.');
    const row = new Parse.Object('MembershipAction', { member: user, action, start: from });
    if (to) row.set('end', to);
    if (productId) row.set('product', await Q('Product').get(productId, M));
    row.setACL(ownerACL(user));
    await row.save(null, M);
    res.json({ objectId: row.id });
  });

  r.patch('/memberships/actions/:id', async (req, res) => {
    const user = await member(req);
    const row = own(await Q('MembershipAction').get(req.params.id, M), user);
    const start = parseDate(req.body.start);
    if (!start) fail(422, 422, 'A start date is needed.');
    row.set('start', start);
    if (req.body.productId) row.set('product', await Q('Product').get(req.body.productId, M));
    await row.save(null, M);
    res.json({ objectId: row.id });
  });

  r.delete('/memberships/actions/:id', async (req, res) => {
    await own(await Q('MembershipAction').get(req.params.id, M), await member(req)).destroy(M);
    res.json({});
  });

  // ---- products, coupons and invitations
  const couponFor = (code, country) => (code ? Q('Coupon').equalTo('code', String(code).toUpperCase()).first(M)
    .then(c => (c && (!country || c.get('country') === country) ? c : null)) : null);
  const couponJson = c => ({ objectId: c.id, code: c.get('code'), valid: !!c.get('valid'), type: c.get('type'), country: c.get('country') });
  const products = async (req, res) => {
    const user = await member(req, false);
    if (req.params.userId && (!user || user.id !== req.params.userId)) fail(403, 403, 'Products are only shown to their member.');
    const country = req.query.country || (user && user.get('country'));
    const coupon = await couponFor(req.query.couponCode, country);
    const list = await all('Product', q => {
      q.equalTo('status', 'active').ascending('price');
      if (country) q.equalTo('country', country);
    });
    const current = user && (await productOf(user));
    res.json({ availableProducts: list.map(x => productJson(x, coupon)),
      verificationRequired: !!current && !!current.get('phoneVerificationRequired') && !user.get('phoneVerified'),
      isGiftBuyer: false, coupon: coupon ? couponJson(coupon) : null });
  };
  r.get('/products', products);
  r.get('/products/:userId', products);

  r.post('/coupons/inviteFriend', async (req, res) => {
    const user = await member(req);
    const { inviteeEmail, inviteeFirstName } = req.body;
    if (!/^\S+@\S+\.\S+$/.test(inviteeEmail || '')) fail(422, 125, 'Invalid e-mail address.');
    await new Parse.Object('Invitation', { member: user, inviteeEmail, inviteeFirstName: inviteeFirstName || '' }).save(null, M);
    res.json({});
  });

  r.post('/coupons/:code/validate', async (req, res) => {
    const coupon = await couponFor(req.params.code);
    if (!coupon) fail(404, 404, 'Unknown coupon code.');
    res.json(couponJson(coupon));
  });

  // ---- payments: the app's Drop-in gets the card method; its billing stand-in never pays, so every payment stays unpaid
  const paymentJson = x => ({ objectId: x.id, status: x.get('status'), amount: x.get('amount'), currency: x.get('currency') });
  const startPayment = authorize => async (req, res) => {
    const user = await member(req);
    const { productId, couponCode } = req.body;
    const product = productId ? await Q('Product').get(productId, M) : null;
    const coupon = await couponFor(couponCode, product && product.get('country'));
    const price = product ? productJson(product, coupon) : null;
    // An authorisation holds the 0.10 that the app announces to the member.
    const row = new Parse.Object('Payment', { user, status: 'PENDING', paymentType: 'ADYEN-CHECKOUT', authorize,
      amount: authorize ? 0.1 : price ? price.discountedPrice || price.price || 0 : 0, currency: (price && price.currency) || 'EUR',
      securityCode: crypto.randomBytes(8).toString('hex') });
    if (product) row.set('product', product);
    row.setACL(ownerACL(user));
    await row.save(null, M);
    res.json({ payment: paymentJson(row), adyen: { paymentMethods: [{ name: 'Credit Card', type: 'scheme', brands: ['mc', 'visa'] }] } });
  };
  const setPayment = status => async req => {
    const row = own(await Q('Payment').get(req.params.id, M), await member(req), 'user');
    if (req.body.payload) row.set('detail', String(req.body.payload));
    return row.save({ status }, M);
  };
  r.post('/payments', startPayment(false));
  r.post('/payments/authorizations', startPayment(true));
  r.post('/payments/create', async (req, res) => {
    const user = await member(req);
    const row = new Parse.Object('Payment', { user, status: 'FAILED', paymentType: String(req.body.paymentType || ''), amount: 0 });
    row.setACL(ownerACL(user));
    await row.save(null, M);
    res.json({ objectId: row.id, paymentParameters: [], status: 'FAILED', paymentResponse: null,
      error: { code: 402, message: 'Payments are not available on this server.', url: null } });
  });
  r.post('/payments/:id/cancel', async (req, res) =>
    res.json(paymentJson(await setPayment(req.body.payload === 'canceled' ? 'CANCELED' : 'FAILED')(req))));
  for (const path of ['/payments/:id/charge', '/payments/authorizations/:id/charge', '/payments/:id/continue',
    '/payments/authorizations/:id/continue']) {
    r.post(path, async (req, res) => res.json({ payment: paymentJson(await setPayment('REFUSED')(req)), adyen: { action: null } }));
  }
  r.post('/payments/adyen/fail/:id', async (req, res) => {
    await setPayment('FAILED')(req);
    res.json({});
  });
  r.post('/payments/adyen/verify/:id', async req => {
    await setPayment('REFUSED')(req);
    fail(402, 402, 'The payment was not completed.');
  });

  // The invoice PDF that the app downloads; the security code in the address is its only credential.
  r.get('/invoices/member/:id/:code/pdf', async (req, res) => {
    const row = await Q('Payment').get(req.params.id, M);
    if (row.get('securityCode') !== req.params.code) fail(404, 101, 'Object not found.');
    res.type('application/pdf').send(pdf([`Invoice ${row.id}`, `Date: ${row.createdAt.toDateString()}`,
      `Amount: ${row.get('currency')} ${Number(row.get('amount')).toFixed(2)}`]));
  });

  // ---- users and sessions
  r.post('/users/login', async (req, res) => res.json(sessionOf(await logIn(req.body.email, req.body.password))));

  r.post('/users/register', async (req, res) => {
    const b = req.body;
    const email = String(b.email || '').trim().toLowerCase();
    if (!/^\S+@\S+\.\S+$/.test(email)) fail(422, 125, 'Invalid e-mail address.');
    if (!b.password || String(b.password).length < 6) fail(422, 142, 'The password needs at least 6 characters.');
    if (b.confirmPassword !== undefined && b.confirmPassword !== b.password) fail(422, 142, 'The passwords do not match.');
    const user = new Parse.User({ username: email, email, password: String(b.password), firstName: b.firstName || '',
      lastName: b.lastName || '', sex: b.gender || '', country: b.country || '', newsletter: b.newsletter === true || b.newsletter === 'true',
      memberId: await nextMemberId(), referalCode: crypto.randomBytes(3).toString('hex').toUpperCase(), membershipStatus: 'new' });
    await user.signUp().catch(e => fail(422, e.code, e.message));
    res.json(sessionOf(await logIn(email, b.password)));
  });

  // Facebook sign-in stand-in: the Facebook id sent by the app is taken as given.
  r.post('/users/facebook/login', async (req, res) => {
    const user = req.body.fbId && (await Q(Parse.User).equalTo('fbId', String(req.body.fbId)).first(M));
    if (!user) fail(422, 2069, 'This Facebook account is not registered yet.');
    res.json(sessionOf(await Parse.User.loginAs(user.id)));
  });
  r.post('/users/facebook/register', async (req, res) => {
    const b = req.body;
    if (!b.fbId) fail(422, 422, 'A Facebook id is needed.');
    let user = await Q(Parse.User).equalTo('fbId', String(b.fbId)).first(M);
    if (!user) {
      const email = String(b.email || `${b.fbId}@facebook.local`).toLowerCase();
      if (await Q(Parse.User).equalTo('username', email).first(M)) fail(422, 202, 'This e-mail address is already registered.');
      user = new Parse.User({ username: email, email, password: crypto.randomBytes(16).toString('hex'), fbId: String(b.fbId),
        firstName: b.firstName || '', lastName: b.lastName || '', sex: b.gender || '', country: b.country || '',
        memberId: await nextMemberId(), membershipStatus: 'new' });
      await user.save(null, M);
    }
    res.json(sessionOf(await Parse.User.loginAs(user.id)));
  });
  r.post('/users/facebook/disconnect', async (req, res) => {
    const user = await member(req);
    const email = String(req.body.email || user.get('email')).toLowerCase();
    if (!req.body.password || String(req.body.password).length < 6) fail(422, 142, 'The password needs at least 6 characters.');
    user.set({ username: email, email, password: String(req.body.password) });
    user.unset('fbId');
    await user.save(null, M).catch(e => fail(422, e.code, e.message));
    res.json({});
  });

  r.post('/users/requestpasswordreset', async (req, res) => {
    await Parse.User.requestPasswordReset(String(req.body.email || '').toLowerCase()).catch(e => fail(422, e.code, e.message));
    res.json({});
  });
  r.post('/users/sendaccountverificationnotification', async (req, res) => {
    const user = await member(req);
    await Parse.User.requestEmailVerification(user.get('email')).catch(e => fail(422, e.code, e.message));
    res.json({});
  });

  // SMS stand-in: the pin is stored and returned (and logged) instead of being texted.
  r.post('/users/requestphoneverification', async (req, res) => {
    const user = await member(req);
    const phone = String(req.body.phone || '').trim();
    if (!phone) fail(422, 422, 'A phone number is needed.');
    const pin = String(crypto.randomInt(1000, 10000));
    await user.save({ pendingPhone: phone, phonePin: pin }, M);
    console.log(`[sms] to ${phone}: your pin is ${pin}`);
    res.json({ confirmationCode: pin, phone });
  });
  r.post('/users/verifyphone/:pin', async (req, res) => {
    const user = await member(req);
    if (!user.get('phonePin') || user.get('phonePin') !== req.params.pin) fail(422, 301, 'Wrong pin.');
    user.set({ phone: user.get('pendingPhone'), phoneVerified: true });
    user.unset('phonePin');
    await user.save(null, M);
    res.json({ phone: user.get('phone'), phoneVerified: true });
  });

  r.get('/users/intercom/digest', async (req, res) => {
    const user = await member(req);
    res.json({ digest: crypto.createHmac('sha256', intercomSecret).update(user.id).digest('hex') });
  });

  r.post('/users/profile', async (req, res) => {
    const user = await member(req);
    const b = req.body;
    for (const key of ['firstName', 'lastName', 'phone', 'street', 'streetNumber', 'streetExtra', 'city', 'zipCode', 'country', 'region', 'sex']) {
      if (typeof b[key] === 'string') user.set(key, b[key]);
    }
    if (typeof b.gender === 'string') user.set('sex', b.gender);
    if (b.birthDate && parseDate(b.birthDate)) user.set('birthDate', parseDate(b.birthDate));
    if (typeof b.phone === 'string' && b.phone !== user.get('phone')) user.set('phoneVerified', false);
    const email = typeof b.email === 'string' && b.email.trim().toLowerCase();
    if (email && email !== user.get('email')) user.set({ email, username: email });
    if (b.image) {
      const image = await Q('ImageFile').equalTo('name', String(b.image)).equalTo('user', user).first(M);
      if (!image) fail(422, 422, 'Unknown image.');
      user.set('imageFile', { name: image.get('name'), url: image.get('url') });
    }
    await user.save(null, M).catch(e => fail(422, e.code, e.message));
    if (email && b.emailVerification) await Parse.User.requestEmailVerification(email).catch(() => null);
    res.json({});
  });

  r.post('/users/password', async (req, res) => {
    const user = await member(req);
    const { currentPassword, password, passwordConfirm } = req.body;
    await logIn(user.get('username'), currentPassword);
    if (!password || String(password).length < 6) fail(422, 142, 'The password needs at least 6 characters.');
    if (passwordConfirm !== undefined && password !== passwordConfirm) fail(422, 142, 'The passwords do not match.');
    await user.save({ password: String(password) }, M);
    res.json({});
  });

  r.post('/images', express.raw({ type: 'multipart/*', limit: '10mb' }), async (req, res) => {
    const user = await member(req);
    const boundary = /boundary=(?:"([^"]+)"|([^;]+))/.exec(req.get('content-type') || '');
    const part = boundary && Buffer.isBuffer(req.body) && multipart(req.body, boundary[1] || boundary[2]).image;
    if (!part || !part.data.length) fail(422, 422, 'No image was sent.');
    const file = new Parse.File(String(part.filename || 'image.jpg').replace(/[^\w.-]/g, '_'),
      { base64: part.data.toString('base64') }, part.type || 'image/jpeg');
    await file.save(M);
    await new Parse.Object('ImageFile', { name: file.name(), url: file.url(), user }).save(null, M);
    res.json(JSON.stringify({ name: file.name(), url: file.url() }));
  });

  // ---- queries posted to the Parse base URL of the app (parse/<Class>)
  r.post('/parse/Deprecation', async (req, res) => {
    const { where = {}, options = {} } = req.body;
    res.json((await Parse.Query.fromJSON('Deprecation', { where, order: options.order }).find(M)).map(x => x.toJSON()));
  });
  r.post('/parse/Setting', async (req, res) => {
    const where = Object.fromEntries(Object.entries(req.body.where || {}).filter(([, v]) => v !== null && v !== undefined));
    res.json({ results: (await Parse.Query.fromJSON('Setting', { where }).find(M)).map(x => x.toJSON()) });
  });

  r.use((req, res) => res.status(404).json({ error: { code: 404, message: `No route ${req.method} ${req.path}`, url: null } }));
  r.use((err, req, res, next) => { // eslint-disable-line no-unused-vars
    const status = err.status || (err.code === 209 ? 401 : err.code === 101 ? 404 : err.code ? 422 : 500);
    if (status >= 500) console.error(err);
    res.status(status).json({ error: { code: err.code || status, message: err.message, url: null } });
  });

  // ---- stand-ins of outside services, on the root of this server
  const root = express.Router();
  root.post('/share/service.php', body, async (req, res) => {
    const { hash, red, domain = '5' } = req.body;
    const expected = crypto.createHash('sha1').update(`${domain}${red}${shortenerKey}`).digest('hex');
    if (!red || String(hash).toLowerCase() !== expected) return res.status(403).json({ url: '' });
    let link = await Q('ShortUrl').equalTo('url', red).first(M);
    if (!link) {
      link = new Parse.Object('ShortUrl', { url: red, slug: crypto.randomBytes(4).toString('base64url').slice(0, 6) });
      await link.save(null, M);
    }
    res.json({ url: `${host}/share/${link.get('slug')}` });
  });
  root.get('/share/reverse.php', async (req, res) => {
    const link = await Q('ShortUrl').equalTo('slug', String(req.query.slug || '')).first(M);
    res.json(link ? { status: 200, url: link.get('url') } : { status: 404, url: null });
  });
  root.get('/share/:slug', async (req, res) => {
    const link = await Q('ShortUrl').equalTo('slug', req.params.slug).first(M);
    return link ? res.redirect(link.get('url')) : res.status(404).end();
  });
  root.get('/video/:id/config', (req, res) => res.json({ request: { files: { progressive:
    ['1080p', '720p', '360p'].map(quality => ({ quality, url: `${host}/video/${req.params.id}/${quality}.mp4` })) } } }));
  root.get('/images/:name', (req, res) => res.type('png').send(png(req.params.name)));

  // Stand-ins of the website's pages that the app opens in its WebView, built from the stored rows.
  const esc = v => String(v == null ? '' : v).replace(/[&<>"]/g, c => `&#${c.charCodeAt(0)};`);
  const i18n = (m, lang) => (m ? m[lang] || m.en || Object.values(m)[0] : '') || '';
  const html = (res, title, body) => res.type('html').send(`<!DOCTYPE html><html><head><meta charset="utf-8"><title>${esc(title)}</title>`
    + `</head><body><p><em>Local stand-in of the website (stubs/server)</em></p><h1>${esc(title)}</h1>${body}</body></html>`);
  const list = rows => `<ul>${rows.map(x => `<li>${x}</li>`).join('')}</ul>`;
  root.get('/terms', async (req, res) => html(res, 'Terms of membership', '<p>A membership is personal and runs from one billing day '
    + 'to the next. A pause or a plan change starts with the next billing period. Bookings can be cancelled until the cancellation '
    + 'period of the workout ends.</p>' + list((await all('Product', q => q.equalTo('status', 'active').ascending('price')))
    .map(x => `${esc(x.get('name'))} (${esc(x.get('country'))}): ${esc(x.get('price'))} ${esc(x.get('currency'))}, ${esc(x.get('description'))}`))));
  root.get(['/news/:slug', '/survey/:slug'], async (req, res) => {
    const item = await Q('FeedItem').equalTo('url', `${host}${req.path}`).first(M);
    if (!item) return res.status(404).type('text').send('Not found');
    const lang = req.query.lang || 'en';
    return html(res, i18n(item.get('i18nText'), lang), (item.get('imageUrl') ? `<img src="${esc(item.get('imageUrl'))}" alt="">` : '')
      + (item.get('type') === 'survey' ? '<p>Thank you for taking part. This stand-in keeps no answers.</p>' : ''));
  });
  root.get('/:country/:lang/app-views', async (req, res) => {
    const country = req.params.country.toUpperCase();
    const idx = await regionIndex();
    const wanted = new Set(csv(req.query.region).filter(x => x !== 'null'));
    const products = await all('Product', q => q.equalTo('status', 'active').equalTo('country', country).ascending('price'));
    const partners = (await all('Partner', q => q.equalTo('country', country).ascending('name')))
      .filter(x => !wanted.size || inRegions(idx, x.get('region'), wanted));
    html(res, 'How it works', '<p>Pick a plan, book a workout at any partner and check in with the app.</p><h2>Plans</h2>'
      + list(products.map(x => `${esc(i18n(x.get('i18nName'), req.params.lang) || x.get('name'))}: ${esc(x.get('description'))}`))
      + '<h2>Partners</h2>' + list(partners.map(x => `${esc(x.get('name'))}, ${esc(x.get('profileCity'))}: ${esc(x.get('offerDescription'))}`)));
  });

  return {
    router: [body, r],
    parseBase: [(req, res, next) => (req.get('x-api-key') === restKey ? next()
      : res.status(403).json({ error: { code: 403, message: 'Invalid API key', url: null } })), body, r],
    root
  };
};
